package com.PelroVio.SConverter;

import android.view.View;

class LbpHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   LbpHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row is hidden and its flag set first, so an exception while the undo
      // text is built leaves those changes in place.
      view.setVisibility(View.GONE);
      this.fragment.lbpEnabled = true;
      this.fragment.pendingUndoIndex = 62;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.lbpInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
