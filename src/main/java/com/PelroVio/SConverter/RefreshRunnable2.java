package com.PelroVio.SConverter;

/**
 * Wraps applyRowVisibility so it runs whenever the Runnable is run.
 */
class RefreshRunnable2 implements Runnable {

    final EnergyFragment converter;

    RefreshRunnable2(EnergyFragment converter) {
        this.converter = converter;
    }

    public void run() {
        converter.applyRowVisibility();
    }
}
