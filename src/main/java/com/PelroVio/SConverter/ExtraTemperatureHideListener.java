/*
 * Dismiss callback for the extra temperature row. It hides the view, marks the extra field hidden
 * and shows a message built from its hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraTemperatureHideListener implements DismissCallback {
	
	final TemperatureFragment fragment;
	
	ExtraTemperatureHideListener(TemperatureFragment fragment) {
		this.fragment = fragment;

	}
	
	@Override
	public void onDismiss(View view, Object payload) {
		view.setVisibility(View.GONE);
		TemperatureFragment.hiddenExtra = true;
		// Each hide listener writes its own index here before updateHiddenFields: Celsius 0,
		// Fahrenheit 1, Kelvin 2, and this row 3.
		fragment.hiddenIndex = 3;
		fragment.updateHiddenFields();
		
		fragment.messageHandler.showMessage(false, TemperatureFragment.extraInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object payload) {
		return true;
	}
}
