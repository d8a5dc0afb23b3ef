/*
 * Smoothly scrolls settingsScroll to volumeFlowLabel's top offset, read relative to its parent
 * when run, with x fixed at 0.
 */
package com.PelroVio.SConverter;

class ScrollToVolumetricFlowSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToVolumetricFlowSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.volumeFlowLabel.getTop());
    }
}
