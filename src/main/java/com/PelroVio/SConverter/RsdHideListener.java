package com.PelroVio.SConverter;

import android.view.View;

class RsdHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   RsdHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row leaves the layout. State is updated before the message is
      // built, so a later exception does not undo the hide.
      view.setVisibility(View.GONE);
      this.fragment.rsdEnabled = true;
      this.fragment.pendingUndoIndex = 56;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.rsdInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
