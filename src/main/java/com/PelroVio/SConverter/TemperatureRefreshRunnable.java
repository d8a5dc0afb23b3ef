/*
 * Runnable that forwards run to the fragment's refreshViews, so the refresh can be scheduled as a
 * task.
 */
package com.PelroVio.SConverter;

class TemperatureRefreshRunnable implements Runnable {
	
	final TemperatureFragment fragment;
	
	TemperatureRefreshRunnable(TemperatureFragment fragment) {

		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshViews();
	}
	
}
