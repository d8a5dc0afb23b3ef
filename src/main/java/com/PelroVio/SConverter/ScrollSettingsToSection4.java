package com.PelroVio.SConverter;

class ScrollSettingsToSection4 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection4(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Run after layout, or getTop() reads 0 and the view stays put.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.numeralSystemsLabel.getTop());
    }
}
