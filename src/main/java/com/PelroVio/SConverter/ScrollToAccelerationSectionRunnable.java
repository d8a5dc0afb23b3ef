/*
 * Smoothly scrolls the settings scroll view down to accelerationLabel's top edge; it must run
 * after layout, since getTop() is 0 until the label is laid out.
 */
package com.PelroVio.SConverter;

class ScrollToAccelerationSectionRunnable implements Runnable {
    final SettingsActivity settingsActivity;

    ScrollToAccelerationSectionRunnable(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void run() {
        settingsActivity.settingsScroll.smoothScrollTo(0, settingsActivity.accelerationLabel.getTop());
    }
}
