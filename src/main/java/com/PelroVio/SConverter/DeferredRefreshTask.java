package com.PelroVio.SConverter;

/**
 * Wraps updateVisibility so it can be handed over and run later as a Runnable.
 */
class DeferredRefreshTask implements Runnable {
	final TimeConverterFragment fragment;

	DeferredRefreshTask(final TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.updateVisibility();
	}
}
