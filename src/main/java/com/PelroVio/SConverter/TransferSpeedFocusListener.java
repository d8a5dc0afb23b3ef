package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Shared by all eleven inputs.
 */
class TransferSpeedFocusListener implements View.OnFocusChangeListener {
    final TransferSpeedFragment fragment;

    TransferSpeedFocusListener(TransferSpeedFragment fragment) {
        this.fragment = fragment;
    }

    // Removes dot grouping and turns the decimal comma into a dot for editing
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs only on gaining focus, and only with dot grouping. Example: "1.234,5"
        // becomes "1234.5"; selectAll lets typing replace it.
        if (hasFocus && MainActivity.groupingSeparator.contains(".")) {
            if (!((EditText) v).getText().toString().isEmpty()) {
                ((EditText) v).setText(((EditText) v).getText().toString()
                        .replace(".", "").replace(",", "."));
                ((EditText) v).selectAll();
            }
        }
    }
}
