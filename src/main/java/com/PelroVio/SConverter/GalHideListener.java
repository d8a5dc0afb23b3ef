/*
 * Swipe-dismiss callback for the AccelerationFragment gal row: hides the view, sets the static
 * galEnabled flag to true, stores undo slot 3, closes the keyboard and shows the undo bar with the
 * field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class GalHideListener implements DismissCallback {
	final AccelerationFragment fragment;

	GalHideListener(AccelerationFragment accelerationFragment) {
		fragment = accelerationFragment;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		// Passing 0 for both requests no enter or exit animation for the activity's pending
		// transition.
		fragment.getActivity().overridePendingTransition(0, 0);
		AccelerationFragment.galEnabled = true;
		fragment.undoIndex = 3;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, AccelerationFragment.galEditText.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
