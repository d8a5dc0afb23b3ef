package com.PelroVio.SConverter;

import android.view.View;

class BrlHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   BrlHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row frees its layout space. State is updated before the message is
      // built, and a later exception leaves that state as it is.
      view.setVisibility(View.GONE);
      this.fragment.brlEnabled = true;
      this.fragment.pendingUndoIndex = 4;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.brlInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
