/*
 * Swipe-dismiss callback for the extra-length card. It accepts every swipe, hides the card, sets
 * extraLengthEnabled to true (which marks this card hidden), records undo code 10 and shows an
 * undo message built from the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraLengthUndoCallback implements DismissCallback {

	final LengthFragment fragment;

	ExtraLengthUndoCallback(LengthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);

		LengthFragment.extraLengthEnabled = true;
		fragment.pendingUndoType = 10;
		fragment.hideKeyboard();
		fragment.undoBar.show(
				false,
				LengthFragment.extraLengthEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

}
