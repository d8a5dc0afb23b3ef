/*
 * Dismiss callback for the km/l card. It hides the view, sets kmLiterEnabled, records index 2 as
 * the card last hidden, closes the keyboard and shows an undo bar naming the field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKmliterListener implements DismissCallback {
	final FuelConsumptionFragment converter;

	HideKmliterListener(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void onDismiss(View view, Object item) {
		view.setVisibility(View.GONE);
		converter.kmLiterEnabled = true;
		// Index 2 stands for km/l among the indexes 0 to 4.
		converter.hiddenIndex = 2;
		converter.hideKeyboard();
		converter.undoBar.showUndoBar(false, converter.kmLiterEditText.getHint().toString() + " " + converter.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object item) {
		return true;
	}
}
