/*
 * Dismiss callback for the imperial-mpg card. It hides the view, sets impMpgEnabled, records index
 * 1 as the card last hidden, closes the keyboard and shows an undo bar naming the field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideImpmpgListener implements DismissCallback {
	final FuelConsumptionFragment converter;

	HideImpmpgListener(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void onDismiss(View view, Object item) {
		view.setVisibility(View.GONE);
		converter.impMpgEnabled = true;
		// Index 1 stands for imperial mpg among the indexes 0 to 4.
		converter.hiddenIndex = 1;
		converter.hideKeyboard();
		converter.undoBar.showUndoBar(false, converter.impMpgEditText.getHint().toString() + " " + converter.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object item) {
		return true;
	}

}
