package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Called both when a field gains focus and when it loses focus, but acts only on gain. Empty fields are left alone.
 */
class TorqueFocusListener implements View.OnFocusChangeListener {
    final TorqueFragment fragment;

    TorqueFocusListener(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    // Where "." groups digits, strips grouping and turns "," into the decimal point.
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // For example, "1.234,5" becomes "1234.5". The rewritten text ends fully selected, so the
        // next keystroke replaces it.
        if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText) view).getText().toString().isEmpty()) {
            ((EditText) view).setText(((EditText) view).getText().toString().replace(".", "").replace(",", "."));
            ((EditText) view).selectAll();
        }
    }
}
