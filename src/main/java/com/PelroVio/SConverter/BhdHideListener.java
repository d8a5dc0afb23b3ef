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
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.bhdInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
