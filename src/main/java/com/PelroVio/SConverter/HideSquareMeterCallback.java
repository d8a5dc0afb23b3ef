/*
 * When its row is dismissed, this callback hides the row and marks square metres as hidden. It
 * records undo index 2, closes the keyboard and shows an undo bar built from the row's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareMeterCallback implements DismissCallback {
   final AreaFragment fragment;

   HideSquareMeterCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.squareMeterHidden = true;
      // Index 2 stands for square metres in pendingUndoIndex.
      fragment.pendingUndoIndex = 2;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.squareMeterEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
