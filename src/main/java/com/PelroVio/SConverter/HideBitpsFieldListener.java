/*
 * Dismiss callback for the bitps field: it hides the dismissed view, sets the fragment's static
 * bitpsHidden flag, hides the keyboard and fades in the undo bar with the field's hint plus the
 * hidden text and no token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideBitpsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideBitpsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.bitpsHidden = true;
		// Index 0 marks this field; the other hide listeners use 1 to 5.
		owner.pendingHideIndex = 0;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.bitpsInput.getHint().toString()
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
