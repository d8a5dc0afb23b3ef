package com.PelroVio.SConverter;

import android.view.View;

class HideSquareMmCallback implements DismissCallback {
   final AreaFragment fragment;

   HideSquareMmCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.squareMmHidden = true;
      // Index 4 stands for square millimeters in pendingUndoIndex. canDismiss always returns true,
      // so this row can always be dismissed.
      fragment.pendingUndoIndex = 4;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.squareMmEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
