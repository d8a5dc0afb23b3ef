/*
 * Runnable whose run asks the fragment to restoreCards; it holds no state besides the fragment.
 */
package com.PelroVio.SConverter;

class FuelConsumptionRefreshRunnable implements Runnable {
	final FuelConsumptionFragment converter;

	FuelConsumptionRefreshRunnable(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void run() {

		converter.restoreCards();

	}
}
