package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class FocusDecimalFormatter implements View.OnFocusChangeListener {


    final VolumetricFlowFragment fragment;

    FocusDecimalFormatter(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus gain with '.' grouping, 1.234,5 becomes 1234.5 and the text is selected.
        // Empty fields are left alone.
        if(hasFocus && MainActivity.groupingSeparator.contains(".") && !((EditText)v).getText().toString().isEmpty()){
            ((EditText)v).setText(((EditText)v).getText().toString().replace(".","").replace(",", "."));
            ((EditText)v).selectAll();
        }
    }
}
