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
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.brlInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
