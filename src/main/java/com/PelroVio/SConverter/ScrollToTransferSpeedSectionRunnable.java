/*
 * Animates settingsScroll to transferSpeedLabel's top offset, read when run; before layout getTop
 * is 0 and the scroll goes to the top.
 */
package com.PelroVio.SConverter;

class ScrollToTransferSpeedSectionRunnable implements Runnable {
    final SettingsActivity activity;
    ScrollToTransferSpeedSectionRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.settingsScroll.smoothScrollTo(0, activity.transferSpeedLabel.getTop());
    }
}
