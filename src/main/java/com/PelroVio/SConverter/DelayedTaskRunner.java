package com.PelroVio.SConverter;

/**
 * Wraps updateLayoutVisibility so the acceleration cards can be updated later, from a Runnable.
 */
class DelayedTaskRunner implements Runnable {
    final AccelerationFragment fragment;

    DelayedTaskRunner(AccelerationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateLayoutVisibility();
    }
}
