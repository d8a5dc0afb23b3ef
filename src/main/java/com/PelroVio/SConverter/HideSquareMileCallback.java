/*
 * When its row is dismissed, this callback hides the row and marks square miles as hidden. It
 * records undo index 5, closes the keyboard and shows an undo bar built from the row's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareMileCallback implements DismissCallback {
   final AreaFragment fragment;

   HideSquareMileCallback(AreaFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDismiss(View view, Object o) {
      view.setVisibility(View.GONE);
      fragment.squareMileHidden = true;
      // Index 5 stands for square miles in pendingUndoIndex.
      fragment.pendingUndoIndex = 5;

      fragment.hideKeyboard();
      fragment.undoBar.showUndoBar(false, AreaFragment.squareMileEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
   }

   @Override
   public boolean canDismiss(Object o) {
      return true;
   }
}
