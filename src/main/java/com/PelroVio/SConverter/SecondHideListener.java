/*
 * Handles a swipe dismissal of the second row: sets the view to GONE, sets the static secondHidden
 * flag, stores 3 in hiddenIndex, closes the keyboard and shows the undo bar naming the field by
 * its hint plus the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class SecondHideListener implements DismissCallback {
	final TimeFragment fragment;

	SecondHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.secondHidden = true;
		fragment.hiddenIndex = 3;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.secondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
