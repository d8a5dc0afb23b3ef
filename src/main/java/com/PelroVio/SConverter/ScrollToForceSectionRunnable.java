/*
 * Smoothly scrolls settingsScroll vertically to forceLabel's getTop offset, measured within the
 * label's parent, keeping x at 0.
 */
package com.PelroVio.SConverter;

class ScrollToForceSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToForceSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.forceLabel.getTop());
    }
}
