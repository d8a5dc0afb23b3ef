package com.PelroVio.SConverter;

import android.view.View;

class EurHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   EurHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row stops taking space. All state changes come before the message
      // is built, and nothing below undoes them if it throws.
      view.setVisibility(View.GONE);
      this.fragment.eurEnabled = true;
      this.fragment.pendingUndoIndex = 1;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.eurInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
