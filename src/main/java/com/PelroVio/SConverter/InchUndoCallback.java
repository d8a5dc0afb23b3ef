/*
 * Swipe-dismiss callback for the inch card. It accepts every swipe, hides the card, sets
 * inchHidden, records undo code 7 for onUndo and shows an undo message built from the inch field's
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class InchUndoCallback implements DismissCallback {

	final LengthFragment fragment;

	InchUndoCallback(LengthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);

		LengthFragment.inchHidden = true;
		fragment.pendingUndoType = 7;
		fragment.hideKeyboard();
		fragment.undoBar.show(
				false,
				LengthFragment.inchEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

}
