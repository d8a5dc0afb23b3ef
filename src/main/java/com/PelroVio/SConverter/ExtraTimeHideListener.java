/*
 * Handles a swipe dismissal of the extra-time row: sets the view to GONE, sets the static
 * extraTimeHidden flag, stores 12 in hiddenIndex, closes the keyboard and shows the undo bar with
 * the extra-time hint and the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraTimeHideListener implements DismissCallback {
	final TimeFragment fragment;

	ExtraTimeHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		// The flag is static on TimeFragment, so every TimeFragment instance sees it.
		TimeFragment.extraTimeHidden = true;
		fragment.hiddenIndex = 12;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.extraTimeEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	/**
	 * Never refuses a token, so every dismissal reaches onDismiss.
	 */
	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
