package com.PelroVio.SConverter;

import android.view.View;

class GtqHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   GtqHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row takes no space. State changes come before the message is built,
      // and nothing here reverts them if that step fails.
      view.setVisibility(View.GONE);
      this.fragment.gtqEnabled = true;
      this.fragment.pendingUndoIndex = 60;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.gtqInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
