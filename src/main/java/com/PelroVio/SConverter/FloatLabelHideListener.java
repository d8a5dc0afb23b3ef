package com.PelroVio.SConverter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FloatLabelHideListener extends AnimatorListenerAdapter
{
    final FloatLabelLayout layout;

    FloatLabelHideListener(FloatLabelLayout floatLabelLayout)
    {
        this.layout = floatLabelLayout;
    }

    /**
     * 8 is View.GONE, so the label stops taking layout space once the hide animation ends.
     */
    @Override
    public void onAnimationEnd(Animator animator)
    {
        this.layout.label.setVisibility(8);
    }
}
