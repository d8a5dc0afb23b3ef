package com.PelroVio.SConverter;

/**
 * Wraps updateLayoutVisibility so the digital storage cards can be updated later, from a Runnable.
 */
class DelayedCallRunner implements Runnable {
    final DigitalStorageFragment fragment;

    DelayedCallRunner(DigitalStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateLayoutVisibility();
    }
}
