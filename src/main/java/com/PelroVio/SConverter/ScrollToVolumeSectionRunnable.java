/*
 * Smoothly scrolls settingsScroll to volumeLabel's getTop value, relative to the label's parent,
 * keeping the horizontal offset at 0.
 */
package com.PelroVio.SConverter;

class ScrollToVolumeSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToVolumeSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.volumeLabel.getTop());
    }
}
