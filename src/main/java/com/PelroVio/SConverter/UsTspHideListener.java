/*
 * Hides the dismissed row and sets the static usTspHidden flag, sets the owner's undoIndex to 6
 * and hides the keyboard. It then shows the undo bar with the ustspText hint, a space and the
 * hidden string. canDismiss accepts every token.
 */
package com.PelroVio.SConverter;

import android.view.View;

class UsTspHideListener implements DismissCallback {
	final VolumeFragment owner;

	UsTspHideListener(VolumeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		VolumeFragment.usTspHidden = true;
		owner.undoIndex = 6;

		owner.hideKeyboard();

		owner.undoBarController.show(
				false,
				VolumeFragment.ustspText.getHint().toString()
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
