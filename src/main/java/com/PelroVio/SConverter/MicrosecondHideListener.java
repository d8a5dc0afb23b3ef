/*
 * Handles a swipe dismissal of the microsecond row: sets the view to GONE, sets the static
 * microsecondHidden flag, stores 1 in hiddenIndex, closes the keyboard and shows the undo bar with
 * the field hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MicrosecondHideListener implements DismissCallback {
	final TimeFragment fragment;

	MicrosecondHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.microsecondHidden = true;
		fragment.hiddenIndex = 1;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.microsecondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	/**
	 * Accepts every token, so each swipe on this row ends in onDismiss.
	 */
	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
