/*
 * When a speed field gains focus, its text is rewritten to plain digits with a "." decimal point
 * and fully selected, so new typing replaces it. When a field loses focus, or when the grouping
 * separator is not ".", nothing changes.
 */
package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Runs on focus gain only; with "." grouping, "1.234,5" becomes "1234.5", which
 * parseAmount reads directly.
 */
class SpeedFocusListener implements View.OnFocusChangeListener {

    final SpeedFragment fragment;

    SpeedFocusListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The field already has focus here, so the setText below fires its SpeedTextWatcher, and
        // the other fields are recomputed from the normalised number.
        if (hasFocus && MainActivity.groupingSeparator.contains(".")) {
            // Empty fields are skipped, so focusing a blank field leaves it blank.
            if (!((EditText) view).getText().toString().isEmpty()) {
                ((EditText) view).setText(((EditText) view).getText().toString().replace(".", "").replace(",", "."));
                ((EditText) view).selectAll();
            }
        }
    }
}
