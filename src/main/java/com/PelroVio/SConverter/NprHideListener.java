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
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.nprInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
