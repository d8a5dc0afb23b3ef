/*
 * Runnable that, when run, calls applyRowVisibility on the fragment it was given.
 */
package com.PelroVio.SConverter;

class ConversionRefreshTask implements Runnable {
	final TransferSpeedFragment owner;

	ConversionRefreshTask(TransferSpeedFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.applyRowVisibility();
	}
}
