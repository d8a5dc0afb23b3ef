/*
 * Animates settingsScroll to speedLabel's top offset; getTop returns 0 before layout, which would
 * scroll to the very top.
 */
package com.PelroVio.SConverter;

class ScrollToSpeedSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToSpeedSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.speedLabel.getTop());
    }
}
