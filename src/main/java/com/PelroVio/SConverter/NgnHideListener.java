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
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.ngnInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
