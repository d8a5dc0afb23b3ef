/*
 * Swipe-dismiss callback for the hexadecimal row: hides the view, sets
 * NumeralSystemsFragment.hexaHidden, stores 3 in selectedIndex, closes the keyboard and shows the
 * undo bar naming the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HexaHideListener implements DismissCallback {
	final NumeralSystemsFragment fragment;

	HexaHideListener(NumeralSystemsFragment fragmentToUse) {
		fragment = fragmentToUse;
	}

	@Override
	public void onDismiss(View view, Object token) {

		view.setVisibility(View.GONE);
		NumeralSystemsFragment.hexaHidden = true;
		fragment.selectedIndex = 3;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, NumeralSystemsFragment.hexaField.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
