/*
 * Swipe callback that lets the milliliter row of VolumeFragment be dismissed at any time, hiding
 * it and offering undo.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MilliliterHideListener implements DismissCallback {
	final VolumeFragment owner;

	MilliliterHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		VolumeFragment.milliliterHidden = true;
		owner.undoIndex = 10;

		owner.hideKeyboard();

		// Bar text is the field's hint, then a space and the localized hidden string.
		owner.undoBarController.show(
				false,
				VolumeFragment.milliliterText.getHint().toString()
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
