/*
 * Handles a swipe dismissal of the nanosecond row: sets the view to GONE, sets the static
 * nanosecondHidden flag, stores 0 in hiddenIndex, closes the keyboard and shows the undo bar with
 * the field hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class NanosecondHideListener implements DismissCallback {
	final TimeFragment fragment;

	NanosecondHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.nanosecondHidden = true;
		fragment.hiddenIndex = 0;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.nanosecondEditText.getHint().toString() + " "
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
