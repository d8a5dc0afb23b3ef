package com.PelroVio.SConverter;

class ScrollSettingsToSection10 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection10(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Run after layout; an unlaid label reports 0, so no scroll.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.timeLabel.getTop());
    }
}
