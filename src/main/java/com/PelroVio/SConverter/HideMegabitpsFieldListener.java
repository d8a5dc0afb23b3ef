/*
 * Dismiss callback for the megabitps field: it hides the dismissed view, sets the fragment's
 * static megabitpsHidden flag, hides the keyboard and fades in the undo bar with the field's hint
 * plus the hidden text and no token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMegabitpsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideMegabitpsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.megabitpsHidden = true;
		// Index 4 marks this field; the other hide listeners use 0 to 3 and 5.
		owner.pendingHideIndex = 4;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.megabitpsInput.getHint().toString()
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
