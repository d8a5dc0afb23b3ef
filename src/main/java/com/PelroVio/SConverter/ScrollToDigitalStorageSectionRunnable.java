/*
 * Runnable that smoothly scrolls the SettingsActivity scroll view vertically to the digital
 * storage label's top offset, keeping x at zero.
 */
package com.PelroVio.SConverter;

class ScrollToDigitalStorageSectionRunnable implements Runnable {
    final SettingsActivity activity;

    ScrollToDigitalStorageSectionRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        this.activity.settingsScroll.smoothScrollTo(0, this.activity.digitalStorageLabel.getTop());
    }
}
