package com.PelroVio.SConverter;

import android.view.View;

class ExtraCurrencyHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   ExtraCurrencyHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row leaves the layout. The flag and undo index are set first and
      // stay set even if building the message below throws.
      view.setVisibility(View.GONE);
      this.fragment.extraCurrencyEnabled = true;
      this.fragment.pendingUndoIndex = 100;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.extraCurrencyInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
