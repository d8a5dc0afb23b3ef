/*
 * Wraps one call so it can be posted or scheduled: running it makes the given
 * VolumetricFlowFragment restore its card visibility.
 */
package com.PelroVio.SConverter;

class VolumetricFlowRefreshRunnable implements Runnable {


   final VolumetricFlowFragment converter;

    VolumetricFlowRefreshRunnable(VolumetricFlowFragment converter) {
        this.converter = converter;
    }

    @Override
    public void run() {

        converter.restoreCardVisibility();
    }
}
