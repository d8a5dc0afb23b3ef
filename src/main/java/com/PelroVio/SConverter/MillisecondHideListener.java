/*
 * Handles a swipe dismissal of the millisecond row: sets the view to GONE, sets the static
 * millisecondHidden flag, stores 2 in hiddenIndex, closes the keyboard and shows the undo bar with
 * the field hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MillisecondHideListener implements DismissCallback {
	final TimeFragment fragment;

	MillisecondHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.millisecondHidden = true;
		fragment.hiddenIndex = 2;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.millisecondEditText.getHint().toString() + " "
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
