/*
 * Handles a swipe dismissal of the deciliter row: canDismiss always allows it, and onDismiss hides
 * the row and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DeciliterHideListener implements DismissCallback {
	final VolumeFragment owner;

	DeciliterHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		VolumeFragment.deciliterHidden = true;
		// This overwrites any earlier index, so only the most recently hidden row's index is held.
		owner.undoIndex = 9;

		owner.hideKeyboard();

		// Text is the hint, a space and the localized hidden string; getActivity() needs the
		// fragment attached.
		owner.undoBarController.show(
				false,
				VolumeFragment.deciliterText.getHint().toString()
						+ " "
						+ owner.getActivity().getResources()
								.getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
