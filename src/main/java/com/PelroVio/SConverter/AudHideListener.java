package com.PelroVio.SConverter;

import android.view.View;

class AudHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   AudHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row is hidden and flagged before getHint() is read, so a missing hint
      // throws only after those changes are already made.
      view.setVisibility(View.GONE);
      this.fragment.audEnabled = true;
      this.fragment.pendingUndoIndex = 3;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.audInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
