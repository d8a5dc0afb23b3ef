package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class EditTextFocusFormatter implements View.OnFocusChangeListener
{
    final ForceFragment fragment;

    EditTextFocusFormatter(ForceFragment forceFragment)
    {
        this.fragment = forceFragment;
    }

    /**
     * Runs on gaining focus only. With '.' grouping and ',' decimals, "1.234,5" becomes
     * "1234.5". setText also fires the field's text watcher.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText)view).getText().toString().isEmpty())
        {
            ((EditText)view).setText(((EditText)view).getText().toString().replace(".", "").replace(",", "."));
            ((EditText)view).selectAll();
        }
    }
}
