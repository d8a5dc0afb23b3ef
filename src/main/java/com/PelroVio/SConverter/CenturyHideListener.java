/*
 * Handles a swipe dismissal of the century row: sets the view to GONE, sets the static
 * centuryHidden flag on TimeFragment, stores 11 in hiddenIndex, closes the keyboard and shows the
 * undo bar with the century hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class CenturyHideListener implements DismissCallback {
	final TimeFragment fragment;

	CenturyHideListener(TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeFragment.centuryHidden = true;
		fragment.hiddenIndex = 11;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeFragment.centuryEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
