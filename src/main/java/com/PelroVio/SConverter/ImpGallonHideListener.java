/*
 * Handles dismissal of the impGallon view. It hides the view, sets the static impGallonHidden flag
 * shared by VolumeFragment, stores 11 as the undo index, closes the keyboard, then shows the undo
 * bar with the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ImpGallonHideListener implements DismissCallback {
	final VolumeFragment owner;

	ImpGallonHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		VolumeFragment.impGallonHidden = true;
		owner.undoIndex = 11;

		owner.hideKeyboard();

		owner.undoBarController.show(
				false,
				VolumeFragment.impGallonText.getHint().toString()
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
