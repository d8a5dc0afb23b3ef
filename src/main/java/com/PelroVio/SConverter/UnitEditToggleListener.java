/*
 * Makes the custom unit's name and value fields follow a checked state. When checked, both are
 * enabled and marked with error prompts. When unchecked, both are disabled and cleared.
 */
package com.PelroVio.SConverter;

import android.widget.CompoundButton;
import android.widget.EditText;

class UnitEditToggleListener implements CompoundButton.OnCheckedChangeListener {
   final CustomUnitActivity activity;


   UnitEditToggleListener(CustomUnitActivity activity) {
      this.activity = activity;
   }

   public void onCheckedChanged(CompoundButton button, boolean checked) {
      this.activity.unitNameEditText.setEnabled(checked);
      this.activity.unitValueEditText.setEnabled(checked);
      // Both errors show right away, before any typing; UnitInputValidator clears them as valid
      // text is entered.
      if(checked) {
         EditText nameField = this.activity.unitNameEditText;
         CustomUnitActivity owner = this.activity;
         String nameError = owner.getResources().getString(R.string.error_name);
         nameField.setError(nameError);
         EditText valueField = this.activity.unitValueEditText;
         CustomUnitActivity valueOwner = this.activity;
         String valueError = valueOwner.getResources().getString(R.string.error_value);
         valueField.setError(valueError);
      } else {
         // Turning off empties both fields and removes their errors, so no stale value or message
         // remains.
         this.activity.unitNameEditText.setText("");
         this.activity.unitValueEditText.setText("");
         this.activity.unitNameEditText.setError((CharSequence)null);
         this.activity.unitValueEditText.setError((CharSequence)null);
      }
   }
}
