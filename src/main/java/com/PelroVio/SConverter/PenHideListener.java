package com.PelroVio.SConverter;

import android.view.View;

class PenHideListener implements DismissCallback {
   final CurrencyConverterFragment fragment;

   PenHideListener(CurrencyConverterFragment fragment) {
      this.fragment = fragment;
   }

   public boolean canDismiss(Object item) {
      return true;
   }

   public void onDismiss(View view, Object item) {
      // State changes are made before the undo text is built, so a null hint or a
      // detached fragment fails only after the row is hidden.
      view.setVisibility(View.GONE);
      this.fragment.penEnabled = true;
      this.fragment.pendingUndoIndex = 65;
      this.fragment.hideKeyboard();
      this.fragment.undoBarController.show(false, CurrencyConverterFragment.penInput.getHint().toString() + " "
            + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
   }
}
