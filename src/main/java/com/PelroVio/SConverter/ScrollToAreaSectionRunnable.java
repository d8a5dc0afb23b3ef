/*
 * Runnable that smoothly scrolls the SettingsActivity scroll view vertically to the area label's
 * top, keeping x at zero.
 */
package com.PelroVio.SConverter;

class ScrollToAreaSectionRunnable implements Runnable {
    final SettingsActivity activity;

    ScrollToAreaSectionRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        this.activity.settingsScroll.smoothScrollTo(0, this.activity.areaLabel.getTop());
    }
}
