package com.PelroVio.SConverter;

import android.view.View;

class GhsHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   GhsHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row is hidden and flagged before the message is built, so a null hint
      // or a detached fragment throws only after that state has changed.
      view.setVisibility(View.GONE);
      this.fragment.ghsEnabled = true;
      this.fragment.pendingUndoIndex = 54;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.ghsInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
