/*
 * Handles a click by copying the calculator's result text to the system clipboard and then showing
 * a short confirmation toast. The clipboard service comes from the calculator, while the toast
 * uses the separately passed activity.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopyResultClickListener implements View.OnClickListener {
   private final Activity activity;
   final Calculator calculator;

   CopyResultClickListener(Calculator calculator, Activity activity) {
      this.calculator = calculator;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Copy the result to the clipboard
      ClipboardManager clipboard = (ClipboardManager) calculator.getSystemService(Context.CLIPBOARD_SERVICE);
      // The copied text is whatever the result field shows at click time, even an empty string.
      ClipData clip = ClipData.newPlainText("Calculator Result", calculator.resultField.getText().toString());
      clipboard.setPrimaryClip(clip);
      Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
   }
}
