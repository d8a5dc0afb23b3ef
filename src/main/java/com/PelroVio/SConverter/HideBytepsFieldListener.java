/*
 * Dismiss callback for the byteps field: it hides the dismissed view, sets the fragment's static
 * bytepsHidden flag, hides the keyboard and fades in the undo bar with the field's hint plus the
 * hidden text and no token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideBytepsFieldListener implements DismissCallback {
	final TransferSpeedFragment owner;

	HideBytepsFieldListener(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		TransferSpeedFragment.bytepsHidden = true;
		// Index 1 marks this field; the other hide listeners use 0 and 2 to 5.
		owner.pendingHideIndex = 1;

		owner.hideKeyboard();

		owner.undoBar.show(
				false,
				TransferSpeedFragment.bytepsInput.getHint().toString()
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
