package com.PelroVio.SConverter;

class ScrollToFirstSectionRunnable implements Runnable {
    final SettingsActivity activity;

    ScrollToFirstSectionRunnable(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void run() {
        // areaLabel's top is read at run time, so it must already be laid out.
        this.activity.settingsScroll.smoothScrollTo(0, this.activity.areaLabel.getTop());
    }
}
