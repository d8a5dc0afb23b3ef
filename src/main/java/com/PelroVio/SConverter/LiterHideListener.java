/*
 * Swipe callback that lets the liter row of VolumeFragment be dismissed at any time, hiding it and
 * offering undo.
 */
package com.PelroVio.SConverter;

import android.view.View;

class LiterHideListener implements DismissCallback {
	final VolumeFragment owner;

	LiterHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		VolumeFragment.literHidden = true;
		// Index 8 is the only record of which row went, so a later hide replaces it before undo.
		owner.undoIndex = 8;

		owner.hideKeyboard();

		owner.undoBarController.show(
				false,
				VolumeFragment.literText.getHint().toString()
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
