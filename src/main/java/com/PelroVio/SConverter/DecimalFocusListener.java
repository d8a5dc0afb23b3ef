package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Runs on gaining focus only. It applies only when "." groups digits and the text is
 * non-empty.
 */
class DecimalFocusListener implements View.OnFocusChangeListener{
    final EnergyFragment fragment;

    DecimalFocusListener(EnergyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Turns "1.234,5" into "1234.5", the form parseAmount's first branch passes to
        // Double.parseDouble.
        if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText)view).getText().toString().isEmpty()) {
            ((EditText) view).setText(((EditText) view).getText().toString().replace(".", "").replace(",", "."));
            ((EditText) view).selectAll();
        }
    }

}
