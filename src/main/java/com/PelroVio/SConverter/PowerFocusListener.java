package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

/**
 * Runs only on gaining focus, and only with dot grouping and non-empty text.
 */
class PowerFocusListener implements View.OnFocusChangeListener {
    final PowerFragment fragment;

    PowerFocusListener(PowerFragment fragmentToUse) {
        fragment = fragmentToUse;
    }

    @Override
    public void onFocusChange(View v, boolean isFocused){

        // Example: "1.234,5" becomes "1234.5", the form the US branch of parseInput expects.
        // Select-all then lets typing replace it.
        if(isFocused && MainActivity.groupingSeparator.contains(".") && !((EditText)v).getText().toString().isEmpty()) //dots as thousands grouping separator
        {
            ((EditText)v).setText(((EditText)v).getText().toString().replace(".", "").replace(",", "."));

            ((EditText)v).selectAll();
        }
    }
}
