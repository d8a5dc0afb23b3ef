/*
 * Smoothly scrolls settingsScroll so its vertical offset equals temperatureLabel's getTop,
 * measured within the label's parent, with x held at 0.
 */
package com.PelroVio.SConverter;

class ScrollToTemperatureSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToTemperatureSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.temperatureLabel.getTop());
    }
}
