package com.PelroVio.SConverter;

import android.view.View;

class DopHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   DopHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // The row frees its space. The flag and undo index are written before the
      // undo text is built, and they persist if that step throws.
      view.setVisibility(View.GONE);
      this.fragment.dopEnabled = true;
      this.fragment.pendingUndoIndex = 58;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.dopInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
