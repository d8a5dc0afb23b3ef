package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class PressureFocusListener implements View.OnFocusChangeListener {
    final PressureFragment pressureFragment;

    PressureFocusListener(PressureFragment fragment) {
        pressureFragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs on gaining focus when "." is the grouping separator. "1.234,5"
        // becomes "1234.5", the form parseAmount reads directly; empty text is left alone.
        if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText) view).getText().toString().isEmpty()) {
            ((EditText) view).setText(((EditText) view).getText().toString().replace(".", "").replace(",", "."));
            ((EditText) view).selectAll();
        }
    }
}
