/*
 * Scrolls settingsScroll smoothly to timeLabel's top coordinate, taken relative to the label's
 * parent view, with a horizontal offset of 0.
 */
package com.PelroVio.SConverter;

class ScrollToTimeSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToTimeSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.timeLabel.getTop());
    }
}
