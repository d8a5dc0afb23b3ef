package com.PelroVio.SConverter;

class ScrollSettingsToSection3 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection3(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Run once laid out; x stays 0, only vertical position changes.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.lengthLabel.getTop());
    }
}
