package com.PelroVio.SConverter;

class ScrollSettingsToSection7 implements Runnable {
    final SettingsActivity activity;
    ScrollSettingsToSection7(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Post after layout; until then getTop() is 0 and nothing moves.
     */
    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.shoeLabel.getTop());
    }
}
