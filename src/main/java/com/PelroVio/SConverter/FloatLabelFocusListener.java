/*
 * Marks the layout's label as activated while the watched field has focus and clears it when focus
 * leaves, so activated-state styling follows focus.
 */
package com.PelroVio.SConverter;

import android.view.View;

class FloatLabelFocusListener implements View.OnFocusChangeListener
{
    final FloatLabelLayout layout;

    FloatLabelFocusListener(FloatLabelLayout floatLabelLayout)
    {
        this.layout = floatLabelLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        this.layout.label.setActivated(hasFocus);
    }
}
