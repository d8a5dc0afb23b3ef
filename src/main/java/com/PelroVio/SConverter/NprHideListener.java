package com.PelroVio.SConverter;

import android.view.View;

class NprHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   NprHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row frees its space. State is written before getHint() is read, so
      // a missing hint throws only after the row is hidden.
      view.setVisibility(View.GONE);
      this.fragment.nprEnabled = true;
      this.fragment.pendingUndoIndex = 63;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.nprInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
