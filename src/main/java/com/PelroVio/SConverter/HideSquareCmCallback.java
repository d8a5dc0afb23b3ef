/*
 * When its row is dismissed, this callback hides the row and marks square centimetres as hidden.
 * It records undo index 3, closes the keyboard and shows an undo bar built from the row's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareCmCallback implements DismissCallback {
   final AreaFragment fragment;

   HideSquareCmCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.squareCmHidden = true;
      // Index 3 stands for square centimetres in pendingUndoIndex.
      fragment.pendingUndoIndex = 3;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.squareCmEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
