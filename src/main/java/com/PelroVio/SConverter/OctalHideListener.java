/*
 * Swipe-dismiss callback for the octal row: hides the view, sets
 * NumeralSystemsFragment.octalHidden, stores 2 in selectedIndex, closes the keyboard and shows the
 * undo bar naming the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class OctalHideListener implements DismissCallback {
	final NumeralSystemsFragment fragment;

	OctalHideListener(NumeralSystemsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		NumeralSystemsFragment.octalHidden = true;
		fragment.selectedIndex = 2;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, NumeralSystemsFragment.octalField.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
