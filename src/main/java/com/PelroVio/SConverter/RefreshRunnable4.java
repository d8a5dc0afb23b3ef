package com.PelroVio.SConverter;

class RefreshRunnable4 implements Runnable {
    final PressureFragment owner;

    RefreshRunnable4(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void run() {
        // Only forwards to the owner fragment's updateRowVisibility when run.
        this.owner.updateRowVisibility();
    }
}
