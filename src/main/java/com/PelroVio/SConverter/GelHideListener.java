package com.PelroVio.SConverter;

import android.view.View;

class GelHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   GelHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The hide and the flag come first, so a null hint or a missing activity
      // throws only after the row is already gone.
      view.setVisibility(View.GONE);
      this.fragment.gelEnabled = true;
      this.fragment.pendingUndoIndex = 59;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.gelInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
