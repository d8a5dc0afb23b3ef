package com.PelroVio.SConverter;

import android.view.View;

class BhdHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   BhdHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row is hidden and flagged first; a failure in getActivity() or
      // getHint() below happens after that and does not roll it back.
      view.setVisibility(View.GONE);
      this.fragment.bhdEnabled = true;
      this.fragment.pendingUndoIndex = 57;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.bhdInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
