package com.PelroVio.SConverter;

import android.view.View;

class GtqHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   GtqHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row takes no space. State changes come before the message is built,
      // and nothing here reverts them if that step fails.
      view.setVisibility(View.GONE);
      this.fragment.gtqEnabled = true;
      this.fragment.pendingUndoIndex = 60;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.gtqInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
