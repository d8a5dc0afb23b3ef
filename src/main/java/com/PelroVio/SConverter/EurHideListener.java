package com.PelroVio.SConverter;

import android.view.View;

class EurHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   EurHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row stops taking space. All state changes come before the message
      // is built, and nothing below undoes them if it throws.
      view.setVisibility(View.GONE);
      this.fragment.eurEnabled = true;
      this.fragment.pendingUndoIndex = 1;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.eurInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
