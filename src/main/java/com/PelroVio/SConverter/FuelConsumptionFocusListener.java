package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class FuelConsumptionFocusListener  implements View.OnFocusChangeListener {
    
    final FuelConsumptionFragment fragment;
    
    FuelConsumptionFocusListener(FuelConsumptionFragment fragment) {
      this.fragment = fragment;
    }
    
    /**
     * Runs only on gaining focus, and empty fields are left as they are. With "."
     * grouping, "1.234,5" becomes "1234.5" and is selected, so the next keystroke replaces it.
     */
    public void onFocusChange(View view, boolean hasFocus)
    {
      // With "." as grouping separator, strip it and turn the decimal comma into a plain point
      if (hasFocus && MainActivity.groupingSeparator.contains(".") 
        && ! ((EditText)view).getText().toString().isEmpty())
      {
        String str = ((EditText)view).getText().toString();
        str = str.replace(".", "").replace(",", ".");
        ((EditText)view).setText(str);
        ((EditText)view).selectAll();
      }
    }
   }
