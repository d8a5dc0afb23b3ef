package com.PelroVio.SConverter;

import android.view.View;
import android.widget.EditText;

class DigitalStorageFocusListener implements View.OnFocusChangeListener {
   final DigitalStorageFragment fragment;


   DigitalStorageFocusListener(DigitalStorageFragment fragment) {
      this.fragment = fragment;
   }

   public void onFocusChange(View view, boolean hasFocus) {
      // Runs only on focus gain, when hasFocus is true. Example:
      // "1.234,5" becomes "1234.5".
      if(hasFocus && MainActivity.groupingSeparator.contains(".")) {
         if(!((EditText)view).getText().toString().isEmpty()) {
            // Convert locale-formatted text back to a plain number before editing
            ((EditText)view).setText(((EditText)view).getText().toString().replace(".", "").replace(",", "."));
            ((EditText)view).selectAll();
         }
      }
   }
}
