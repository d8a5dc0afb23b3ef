package com.PelroVio.SConverter;

/**
 * Wraps refreshViews so the refresh can be posted and run later.
 */
class RefreshRunnable5 implements Runnable {
	
	final TemperatureFragment fragment;
	
	RefreshRunnable5(TemperatureFragment fragment) {

		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshViews();
	}
	
}
