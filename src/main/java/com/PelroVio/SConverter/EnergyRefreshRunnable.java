/*
 * Wraps a single call to applyRowVisibility on the given EnergyFragment, so that call can be
 * handed to whatever runs Runnables.
 */
package com.PelroVio.SConverter;

class EnergyRefreshRunnable implements Runnable {

    final EnergyFragment converter;

    EnergyRefreshRunnable(EnergyFragment converter) {
        this.converter = converter;
    }

    public void run() {
        converter.applyRowVisibility();
    }
}
