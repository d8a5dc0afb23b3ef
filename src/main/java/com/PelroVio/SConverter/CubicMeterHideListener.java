/*
 * Handles a swipe dismissal of the cubic meter row: canDismiss always allows it, and onDismiss
 * hides the row and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class CubicMeterHideListener implements DismissCallback {
	final VolumeFragment owner;

	CubicMeterHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		// Static flag, so every VolumeFragment instance sees this row as hidden.
		VolumeFragment.cubicMeterHidden = true;
		owner.undoIndex = 7;

		owner.hideKeyboard();

		owner.undoBarController.show(
				false,
				VolumeFragment.cubicMeterText.getHint().toString()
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
