/*
 * Scrolls settingsScroll smoothly to pressureLabel's top offset within its parent, with x fixed at
 * 0; that offset is only meaningful after layout.
 */
package com.PelroVio.SConverter;

class ScrollToPressureSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToPressureSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.pressureLabel.getTop());
    }
}
