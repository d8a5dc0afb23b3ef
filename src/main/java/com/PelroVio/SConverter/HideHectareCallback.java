package com.PelroVio.SConverter;

import android.view.View;

class HideHectareCallback implements DismissCallback {
   final AreaFragment fragment;

   HideHectareCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.hectareHidden = true;
      // Index 1 stands for hectares in pendingUndoIndex. canDismiss always returns true, so this
      // row can always be dismissed.
      fragment.pendingUndoIndex = 1;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.hectareEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
