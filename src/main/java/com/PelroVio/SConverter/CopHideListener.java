package com.PelroVio.SConverter;

import android.view.View;

class CopHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   CopHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row also frees its layout space. The flag and undo index are set
      // first, so they stay set if building the message throws.
      view.setVisibility(View.GONE);
      this.fragment.copEnabled = true;
      this.fragment.pendingUndoIndex = 53;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.copInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
