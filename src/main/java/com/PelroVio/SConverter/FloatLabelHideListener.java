package com.PelroVio.SConverter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FloatLabelHideListener extends AnimatorListenerAdapter
{
    final FloatLabelLayout layout;

    FloatLabelHideListener(FloatLabelLayout floatLabelLayout)
    {
        this.layout = floatLabelLayout;
    }

    /**
     * The label stops taking layout space once the hide animation ends.
     */
    @Override
    public void onAnimationEnd(Animator animator)
    {
        this.layout.label.setVisibility(View.GONE);
    }
}
