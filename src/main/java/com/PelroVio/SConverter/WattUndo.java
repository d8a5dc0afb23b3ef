/*
 * Swipe-dismiss callback for the watt row: hides it, sets PowerFragment.hideWatt, stores undo slot
 * 1 for onUndo, closes the keyboard and shows the undo bar naming the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class WattUndo implements DismissCallback {
	final PowerFragment fragment;

	WattUndo(PowerFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		PowerFragment.hideWatt = true;
		fragment.undoIndex = 1;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, PowerFragment.wattInput.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
