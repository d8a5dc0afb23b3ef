package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class FuelConsumptionFocusListener  implements View.OnFocusChangeListener {
    
    final FuelConsumptionFragment fragment;
    
    FuelConsumptionFocusListener(FuelConsumptionFragment paramAccelerationFragment) {
      this.fragment = paramAccelerationFragment;
    }
    
    /**
     * Runs only on gaining focus, and empty fields are left as they are. With "."
     * grouping, "1.234,5" becomes "1234.5" and is selected, so the next keystroke replaces it.
     */
    public void onFocusChange(View paramView, boolean paramBoolean)
    {
      // With "." as grouping separator, strip it and turn the decimal comma into a plain point
      if (paramBoolean && MainActivity.groupingSeparator.contains(".") 
        && ! ((EditText)paramView).getText().toString().isEmpty())
      {
        String str = ((EditText)paramView).getText().toString();
        str = str.replace(".", "").replace(",", ".");
        ((EditText)paramView).setText(str);
        ((EditText)paramView).selectAll();
      }
    }
   }
