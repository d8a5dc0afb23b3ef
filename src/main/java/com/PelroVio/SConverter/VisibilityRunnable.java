/*
 * Calls updateRowVisibility on its fragment when run; onStart posts it with a 300 ms delay.
 */
package com.PelroVio.SConverter;

class VisibilityRunnable implements Runnable {
    final PowerFragment fragment;

    VisibilityRunnable(PowerFragment fragmentToUse) {
        fragment = fragmentToUse;
    }

    @Override
    public void run() {
        fragment.updateRowVisibility();
    }
}
