/*
 * Swipe-dismiss callback for the foot card. It accepts every swipe, hides the card, sets
 * footHidden, records undo code 6 for onUndo and shows an undo message built from the foot field's
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class FootUndoCallback implements DismissCallback {

	final LengthFragment fragment;

	FootUndoCallback(LengthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);

		LengthFragment.footHidden = true;
		fragment.pendingUndoType = 6;
		fragment.hideKeyboard();
		fragment.undoBar.show(
				false,
				LengthFragment.footEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

}
