/*
 * Swipe-dismiss callback for the kilowatt row: hides it, sets PowerFragment.hideKilowatt, stores
 * undo slot 2 for onUndo, closes the keyboard and shows the undo bar with the hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KilowattUndo implements DismissCallback {
	final PowerFragment fragment;

	KilowattUndo(PowerFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		PowerFragment.hideKilowatt = true;
		fragment.undoIndex = 2;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, PowerFragment.kilowattInput.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
