package com.PelroVio.SConverter;

/**
 * Wraps restoreCards in a Runnable so it can be posted and run later.
 */
class RefreshRunnable3 implements Runnable {
	final FuelConsumptionFragment converter;

	RefreshRunnable3(FuelConsumptionFragment fuelConsumptionFragment) {
		converter = fuelConsumptionFragment;
	}

	@Override
	public void run() {

		converter.restoreCards();

	}
}
