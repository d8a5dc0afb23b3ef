/*
 * When its row is dismissed, this callback hides the row and marks square kilometres as hidden. It
 * records undo index 0, closes the keyboard and shows an undo bar built from the row's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareKmCallback implements DismissCallback {
   final AreaFragment fragment;

   HideSquareKmCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.squareKmHidden = true;
      // Index 0 stands for square kilometres in pendingUndoIndex.
      fragment.pendingUndoIndex = 0;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.squareKmEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
