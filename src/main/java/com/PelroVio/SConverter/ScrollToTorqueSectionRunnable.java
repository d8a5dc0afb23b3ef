/*
 * Smoothly scrolls settingsScroll to torqueLabel's top; the position is read when run, so it
 * reflects the layout at that moment.
 */
package com.PelroVio.SConverter;

class ScrollToTorqueSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToTorqueSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.torqueLabel.getTop());
    }
}
