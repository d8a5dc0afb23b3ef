/*
 * Sets or clears the error on one of CustomUnitActivity's two input fields on every text change.
 * The view id of the EditText given at construction picks the field. The name field needs
 * non-blank text and the value field a nonzero number. Only a focused field is checked, so text
 * set while it is unfocused leaves its error as it is.
 */
package com.PelroVio.SConverter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class UnitInputValidator implements TextWatcher {
   final CustomUnitActivity activity;
   private final EditText editText;


   UnitInputValidator(CustomUnitActivity activity, EditText editText) {
      this.activity = activity;
      this.editText = editText;
   }

   public void afterTextChanged(Editable editable) {}

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      String input = text.toString().trim();
      // Stays 0 when the text does not parse, so "abc" and "" get the same error as "0" below.
      float value = 0.0F;

      try {
         value = Float.valueOf(input).floatValue();
      } catch (Exception e) {
         ;
      }

      switch(this.editText.getId()) {
      case R.id.unitNameEditText:
         if(this.activity.unitNameEditText.hasFocus()) {
            // matches("") is true only for empty text, and input is already trimmed, so text of
            // only spaces such as "   " also gets the error.
            if(input.matches("")) {
               EditText nameField = this.activity.unitNameEditText;
               CustomUnitActivity owner = this.activity;
               String nameError = owner.getResources().getString(R.string.error_name);
               nameField.setError(nameError);
               return;
            } else {
               this.activity.unitNameEditText.setError((CharSequence)null);
               return;
            }
         }
         break;
      case R.id.unitValueEditText:
         if(this.activity.unitValueEditText.hasFocus()) {
            String emptyText = "";
            // Zero and unparsable values get the error; any other value clears it.
            if(input == emptyText || value == 0.0F) {
               EditText valueField = this.activity.unitValueEditText;
               CustomUnitActivity owner = this.activity;
               String valueError = owner.getResources().getString(R.string.error_value);
               valueField.setError(valueError);
            } else {
               this.activity.unitValueEditText.setError((CharSequence)null);
            }
         }
         break;
      default:
      }
   }
}
