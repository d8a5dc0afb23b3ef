/*
 * Handles a swipe dismissal of the decade row: sets the view to GONE, sets the static decadeHidden
 * flag, stores 10 in hiddenIndex, closes the keyboard, then shows the undo bar with the decade
 * field's hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DecadeHideListener implements DismissCallback {
	final TimeFragment fragment;

	DecadeHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.decadeHidden = true;
		fragment.hiddenIndex = 10;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.decadeEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
