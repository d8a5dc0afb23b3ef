/*
 * Smoothly scrolls settingsScroll up or down to shoeLabel's top coordinate, read from getTop
 * relative to the label's parent.
 */
package com.PelroVio.SConverter;

class ScrollToShoeSizeSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToShoeSizeSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.shoeLabel.getTop());
    }
}
