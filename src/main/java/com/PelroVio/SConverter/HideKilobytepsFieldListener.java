/*
 * Dismiss callback for the kilobyteps field: it hides the dismissed view, sets the fragment's
 * static kilobytepsHidden flag, hides the keyboard and fades in the undo bar with the field's hint
 * plus the hidden text and a null token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKilobytepsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideKilobytepsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.kilobytepsHidden = true;
		// Index 3 marks this field; the other hide listeners use 0 to 2, 4 and 5.
		owner.pendingHideIndex = 3;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.kilobytepsInput.getHint().toString()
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
