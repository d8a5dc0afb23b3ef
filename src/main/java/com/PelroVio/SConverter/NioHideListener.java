package com.PelroVio.SConverter;

import android.view.View;

class NioHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   NioHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The flag and undo index are written before getHint() is read, so they
      // remain set even when the hint is null and toString() throws.
      view.setVisibility(View.GONE);
      this.fragment.nioEnabled = true;
      this.fragment.pendingUndoIndex = 55;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.nioInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
