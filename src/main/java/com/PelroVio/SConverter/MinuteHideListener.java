/*
 * Handles a swipe dismissal of the minute row: sets the view to GONE, sets the static minuteHidden
 * flag, stores 4 in hiddenIndex, closes the keyboard and shows the undo bar naming the field by
 * its hint plus the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MinuteHideListener implements DismissCallback {
	final TimeFragment fragment;

	MinuteHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.minuteHidden = true;
		fragment.hiddenIndex = 4;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.minuteEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
