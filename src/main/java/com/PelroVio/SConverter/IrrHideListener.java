package com.PelroVio.SConverter;

import android.view.View;

class IrrHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   IrrHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row leaves the layout. The flag and undo index are set before the
      // message is built, so a null hint throws after they change.
      view.setVisibility(View.GONE);
      this.fragment.irrEnabled = true;
      this.fragment.pendingUndoIndex = 61;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.irrInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
