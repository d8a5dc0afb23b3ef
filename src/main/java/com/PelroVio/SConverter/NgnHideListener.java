package com.PelroVio.SConverter;

import android.view.View;

class NgnHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   NgnHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The flag and undo index are set before the message is built, so if
      // getActivity() returns null they have already changed.
      view.setVisibility(View.GONE);
      this.fragment.ngnEnabled = true;
      this.fragment.pendingUndoIndex = 64;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.ngnInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
