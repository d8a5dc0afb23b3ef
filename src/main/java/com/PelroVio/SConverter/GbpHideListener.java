package com.PelroVio.SConverter;

import android.view.View;

class GbpHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   GbpHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row stops taking space. The hide and flag come first and are not
      // reverted if building the undo message throws afterwards.
      view.setVisibility(View.GONE);
      this.fragment.gbpEnabled = true;
      this.fragment.pendingUndoIndex = 2;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.gbpInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
