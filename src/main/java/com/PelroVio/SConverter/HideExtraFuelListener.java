/*
 * Dismiss callback for the extra-fuel card. It hides the view, sets extraFuelEnabled, records
 * index 4 as the card last hidden, closes the keyboard and shows an undo bar naming the field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideExtraFuelListener implements DismissCallback {
	final FuelConsumptionFragment converter;

	HideExtraFuelListener(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void onDismiss(View view, Object item) {
		view.setVisibility(View.GONE);
		converter.extraFuelEnabled = true;
		// Index 4 stands for extra fuel; the other hide listeners use 0 to 3.
		converter.hiddenIndex = 4;
		converter.hideKeyboard();
		converter.undoBar.showUndoBar(false, converter.extraFuelEditText.getHint().toString() + " " + converter.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object item) {
		return true;
	}

}
