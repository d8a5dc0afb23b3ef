package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class ValueFocusListener implements View.OnFocusChangeListener {

    final TimeFragment fragment;

    ValueFocusListener(TimeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        /** If grouping separator is dot(.) and text is not empty */
        if (hasFocus && MainActivity.groupingSeparator.contains(".")) {
            // This runs on gaining focus only. "1.234,5" becomes "1234.5", the form
            // parseText reads as is. Empty text is left untouched.
            if (!((EditText) v).getText().toString().isEmpty()) {
                ((EditText) v).setText(((EditText) v).getText()
                        .toString().replace(".", "")
                        .replace(",", "."));
                ((EditText) v).selectAll();
            }
        }
    }
}
