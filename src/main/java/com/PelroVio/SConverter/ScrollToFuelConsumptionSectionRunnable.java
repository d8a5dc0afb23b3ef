/*
 * Smoothly scrolls the activity's settingsScroll to x 0 and y equal to fuelConsumptionLabel's top,
 * which getTop measures inside its parent view.
 */
package com.PelroVio.SConverter;

class ScrollToFuelConsumptionSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToFuelConsumptionSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.fuelConsumptionLabel.getTop());
    }
}
