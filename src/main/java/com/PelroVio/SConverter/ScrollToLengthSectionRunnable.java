/*
 * Animates settingsScroll to lengthLabel's top offset while keeping the horizontal position at 0;
 * the offset is relative to the label's parent.
 */
package com.PelroVio.SConverter;

class ScrollToLengthSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToLengthSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.lengthLabel.getTop());
    }
}
