package com.PelroVio.SConverter;

/**
 * Wraps restoreCardVisibility so it can be posted and run later.
 */
class RefreshRunnable6 implements Runnable {


   final VolumetricFlowFragment converter;

    RefreshRunnable6(VolumetricFlowFragment converter) {
        this.converter = converter;
    }

    @Override
    public void run() {

        converter.restoreCardVisibility();
    }
}
