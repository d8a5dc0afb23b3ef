/*
 * Handles a long press on the calculator: it empties the result field, zeroes the current value
 * and clears the flag that a result is shown.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ClearOnLongClickListener implements View.OnLongClickListener {
   final Calculator calculator;

   ClearOnLongClickListener(Calculator calculator) {
      this.calculator = calculator;
   }

   @Override
   public boolean onLongClick(View v) {
      calculator.resultField.setText("");
      calculator.currentValue = 0.0;
      calculator.resultShown = false;
      // Returning false marks the long click as not consumed by this listener.
      return false;
   }
}
