package com.PelroVio.SConverter;

class ScrollSettingsToSection12 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection12(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Run once laid out; x stays 0, only vertical position changes.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.transferSpeedLabel.getTop());
    }
}
