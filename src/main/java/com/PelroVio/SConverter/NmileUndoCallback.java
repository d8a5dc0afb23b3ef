/*
 * Swipe-dismiss callback for the nautical-mile card. It accepts every swipe, hides the card, sets
 * nmileHidden, records undo code 8 for onUndo and shows an undo message built from the field's
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class NmileUndoCallback implements DismissCallback {

	final LengthFragment fragment;

	NmileUndoCallback(LengthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);

		LengthFragment.nmileHidden = true;
		fragment.pendingUndoType = 8;
		fragment.hideKeyboard();
		fragment.undoBar.show(
				false,
				LengthFragment.nmileEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

}
