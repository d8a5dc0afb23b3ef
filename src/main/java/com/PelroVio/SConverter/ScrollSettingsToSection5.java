package com.PelroVio.SConverter;

class ScrollSettingsToSection5 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection5(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout; an unlaid label gives 0 and no scroll.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.powerLabel.getTop());
    }
}
