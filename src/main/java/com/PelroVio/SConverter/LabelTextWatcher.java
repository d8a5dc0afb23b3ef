package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LabelTextWatcher implements TextWatcher
{
    final FloatLabelLayout layout;

    LabelTextWatcher(FloatLabelLayout floatLabelLayout)
    {
        this.layout = floatLabelLayout;
    }

    /**
     * The label is shown while the field holds text and hidden when it is emptied. The visibility
     * checks keep it from animating again on every keystroke.
     */
    @Override
    public void afterTextChanged(Editable editable)
    {
        if (editable.length() == 0)
        {
            if (this.layout.label.getVisibility() == View.VISIBLE)
            {
                this.layout.hideLabel();
            }
        }
        else if (this.layout.label.getVisibility() != View.VISIBLE)
        {
            this.layout.showLabel();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
