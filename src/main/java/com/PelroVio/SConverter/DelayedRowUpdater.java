/*
 * Runnable that, when posted to a Handler, calls the fragment's updateRowVisibility on that
 * handler's thread.
 */
package com.PelroVio.SConverter;

class DelayedRowUpdater implements Runnable {
    final TorqueFragment fragment;

    DelayedRowUpdater(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateRowVisibility();
    }
}
