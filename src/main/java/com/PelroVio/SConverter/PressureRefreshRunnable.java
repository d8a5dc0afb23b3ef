/*
 * Runnable whose run only calls updateRowVisibility on the PressureFragment it was built with.
 */
package com.PelroVio.SConverter;

class PressureRefreshRunnable implements Runnable {
    final PressureFragment owner;

    PressureRefreshRunnable(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void run() {
        this.owner.updateRowVisibility();
    }
}
