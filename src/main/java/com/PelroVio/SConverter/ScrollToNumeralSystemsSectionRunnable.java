/*
 * Moves settingsScroll with a smooth animation so its vertical position becomes
 * numeralSystemsLabel's getTop value, with the horizontal position staying 0.
 */
package com.PelroVio.SConverter;

class ScrollToNumeralSystemsSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToNumeralSystemsSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.numeralSystemsLabel.getTop());
    }
}
