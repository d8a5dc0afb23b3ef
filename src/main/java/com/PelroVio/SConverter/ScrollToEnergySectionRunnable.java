/*
 * Runnable that smoothly scrolls the SettingsActivity scroll view vertically to the energy label's
 * top offset, with x held at zero.
 */
package com.PelroVio.SConverter;

class ScrollToEnergySectionRunnable implements Runnable {
    final SettingsActivity activity;

    ScrollToEnergySectionRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        this.activity.settingsScroll.smoothScrollTo(0, this.activity.energyLabel.getTop());
    }
}
