/*
 * Swipe-dismiss callback for the combined feet-and-inches card. It accepts every swipe, hides the
 * card, flags both foot and inch hidden, records undo code 9 and shows a fixed "Feet & Inches"
 * undo message.
 */
package com.PelroVio.SConverter;

import android.view.View;

class FootAndInchUndoCallback implements DismissCallback {

	final LengthFragment fragment;

	FootAndInchUndoCallback(LengthFragment fragment) {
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
		LengthFragment.inchHidden = true;
		fragment.pendingUndoType = 9;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, "Feet & Inches "
				+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

}
