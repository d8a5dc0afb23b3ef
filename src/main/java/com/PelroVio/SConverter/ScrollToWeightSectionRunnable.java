/*
 * Scrolls settingsScroll smoothly to weightLabel's top coordinate from getTop, which stays 0 until
 * the label is laid out.
 */
package com.PelroVio.SConverter;

class ScrollToWeightSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToWeightSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.weightLabel.getTop());
    }
}
