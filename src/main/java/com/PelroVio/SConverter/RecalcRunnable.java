/*
 * Wraps WeightFragment.updateLayoutVisibility in a Runnable so the fragment's layout visibility
 * update can be scheduled and run later.
 */
package com.PelroVio.SConverter;

class RecalcRunnable implements Runnable {
    final WeightFragment fragment;

    RecalcRunnable(WeightFragment weightFragment) {
        this.fragment = weightFragment;
    }

    @Override
    public void run() {
        this.fragment.updateLayoutVisibility();
    }
}
