package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

//Removes the grouping signs and turns the decimal sign into a point when the focus changes
class WeightFocusListener implements View.OnFocusChangeListener {

    final WeightFragment fragment;

    WeightFocusListener(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs when the field gains focus. With grouping points, "1.234,5" becomes "1234.5"
        // for parseValue. Empty fields are left alone.
        if (hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText) v).getText().toString().isEmpty()) {
            ((EditText) v).setText(((EditText) v).getText().toString()
                    .replace(".", "").replace(",", "."));
            ((EditText) v).selectAll();
        }
    }
}
