/*
 * Dismiss callback for the megabyteps field: it hides the dismissed view, sets the fragment's
 * static megabytepsHidden flag, hides the keyboard and fades in the undo bar with the field's hint
 * plus the hidden text and a null token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMegabytepsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideMegabytepsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.megabytepsHidden = true;
		// Index 5 marks this field; the other hide listeners use 0 to 4.
		owner.pendingHideIndex = 5;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.megabytepsInput.getHint().toString()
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
