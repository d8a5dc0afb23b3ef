/*
 * Runnable that calls its TimeFragment's updateVisibility each time it runs and holds no other
 * state.
 */
package com.PelroVio.SConverter;

class DeferredRefreshTask implements Runnable {
	final TimeFragment fragment;

	DeferredRefreshTask(final TimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateVisibility();
	}
}
