package com.PelroVio.SConverter;

class ScrollSettingsToSection11 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection11(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout; before it getTop() is 0, nothing scrolls.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.torqueLabel.getTop());
    }
}
