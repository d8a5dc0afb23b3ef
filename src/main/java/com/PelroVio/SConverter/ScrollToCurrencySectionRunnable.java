/*
 * Runnable that smoothly scrolls the SettingsActivity scroll view down to the currency label's top
 * offset, with x fixed at zero.
 */
package com.PelroVio.SConverter;

class ScrollToCurrencySectionRunnable implements Runnable {
    final SettingsActivity activity;

    ScrollToCurrencySectionRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        this.activity.settingsScroll.smoothScrollTo(0, this.activity.currencyLabel.getTop());
    }
}
