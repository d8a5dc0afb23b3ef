package com.PelroVio.SConverter;

class ScrollSettingsToSection15 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection15(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout; an unlaid label gives 0 and no scroll.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.weightLabel.getTop());
    }
}
