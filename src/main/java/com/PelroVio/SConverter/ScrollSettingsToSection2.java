package com.PelroVio.SConverter;

class ScrollSettingsToSection2 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection2(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout; before it getTop() is 0, so nothing scrolls.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.fuelConsumptionLabel.getTop());
    }
}
