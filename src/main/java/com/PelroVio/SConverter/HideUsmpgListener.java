/*
 * Dismiss callback for the US-mpg card. It hides the view, sets usMpgEnabled, records index 0 as
 * the card last hidden, closes the keyboard and shows an undo bar naming the field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideUsmpgListener implements DismissCallback {
	final FuelConsumptionFragment converter;

	HideUsmpgListener(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void onDismiss(View view, Object item) {
		view.setVisibility(View.GONE);
		converter.usMpgEnabled = true;
		converter.hiddenIndex = 0;
		converter.hideKeyboard();
		// The undo bar text is the field's hint followed by the localized hidden string.
		converter.undoBar.showUndoBar(false, converter.usMpgEditText.getHint().toString() + " " + converter.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object item) {
		return true;
	}

}
