/*
 * Defers a call to the length fragment's updateLayoutVisibility until the runnable is run.
 */
package com.PelroVio.SConverter;

class UpdateRunnable implements Runnable {
    final LengthFragment converter;

    UpdateRunnable(LengthFragment converter) {
        this.converter = converter;
    }

    @Override
    public void run() {
        converter.updateLayoutVisibility();
    }
}
