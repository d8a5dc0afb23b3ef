package com.PelroVio.SConverter;

class ScrollSettingsToSection9 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection9(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout, or getTop() reads 0 and no scroll happens.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.temperatureLabel.getTop());
    }
}
