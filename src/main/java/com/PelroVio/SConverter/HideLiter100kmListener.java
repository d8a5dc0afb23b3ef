/*
 * Dismiss callback for the liters-per-100-km card. It hides the view, sets liter100KmEnabled,
 * records index 3 as the card last hidden, closes the keyboard and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideLiter100kmListener implements DismissCallback {
	final FuelConsumptionFragment converter;

	HideLiter100kmListener(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void onDismiss(View view, Object item) {
		view.setVisibility(View.GONE);
		converter.liter100KmEnabled = true;
		// Index 3 stands for liters per 100 km among the indexes 0 to 4.
		converter.hiddenIndex = 3;
		converter.hideKeyboard();
		converter.undoBar.showUndoBar(false, converter.liter100KmEditText.getHint().toString() + " " + converter.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object item) {
		return true;
	}

}
