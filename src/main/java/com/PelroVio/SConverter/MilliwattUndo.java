/*
 * Swipe-dismiss callback for the milliwatt row: hides it, sets PowerFragment.hideMilliwatt, stores
 * undo slot 0 for onUndo, closes the keyboard and shows the undo bar with the hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MilliwattUndo implements DismissCallback {
	final PowerFragment fragment;

	MilliwattUndo(PowerFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		PowerFragment.hideMilliwatt = true;
		fragment.undoIndex = 0;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, PowerFragment.milliwattInput.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
