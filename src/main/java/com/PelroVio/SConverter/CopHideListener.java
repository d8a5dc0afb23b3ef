package com.PelroVio.SConverter;

import android.view.View;

class CopHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   CopHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row also frees its layout space. The flag and undo index are set
      // first, so they stay set if building the message throws.
      view.setVisibility(View.GONE);
      this.fragment.copEnabled = true;
      this.fragment.pendingUndoIndex = 53;
      this.fragment.hideKeyboard();
      UndoBar undoBar = this.fragment.undoBarController;
      StringBuilder message = new StringBuilder(String.valueOf(CurrencyConverterFragment.copInput.getHint().toString()));
      String hiddenLabel = this.fragment.getActivity().getResources().getString(R.string.hidden);
      undoBar.show(false, message.append(" ").append(hiddenLabel).toString(), null);
   }
}
