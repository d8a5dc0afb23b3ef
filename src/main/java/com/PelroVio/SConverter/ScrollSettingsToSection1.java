package com.PelroVio.SConverter;

/**
 * Post after layout; getTop() stays 0 until the label is laid out.
 */
class ScrollSettingsToSection1 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection1(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.forceLabel.getTop());
    }
}
