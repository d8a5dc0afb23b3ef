package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Same rewrite for AreaFragment fields on gain of focus: "1.234,5" becomes "1234.5", then
 * all text is selected.
 */
class AreaFocusListener implements View.OnFocusChangeListener {

    final AreaFragment fragment;

    AreaFocusListener(AreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus && MainActivity.groupingSeparator.contains(".")) {
            if (!((EditText) view).getText().toString().isEmpty()) {
                ((EditText) view).setText(((EditText) view).getText().toString().replace(".", "").replace(",", "."));
                ((EditText) view).selectAll();
            }
        }
    }
}
