/*
 * Dismiss callback for the kilobitps field: it hides the dismissed view, sets the fragment's
 * static kilobitpsHidden flag, hides the keyboard and fades in the undo bar with the field's hint
 * plus the hidden text and no token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKilobitpsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideKilobitpsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.kilobitpsHidden = true;
		// Index 2 marks this field; the other hide listeners use 0, 1 and 3 to 5.
		owner.pendingHideIndex = 2;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.kilobitpsInput.getHint().toString()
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
