package com.PelroVio.SConverter;

class ScrollSettingsToSection13 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection13(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout, or getTop() is 0 and view stays.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.volumeLabel.getTop());
    }
}
