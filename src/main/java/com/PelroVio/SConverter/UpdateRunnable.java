package com.PelroVio.SConverter;

/**
 * Wraps updateLayoutVisibility so it can be passed anywhere a Runnable is expected.
 */
class UpdateRunnable implements Runnable {
    final LengthConverterFragment converter;

    UpdateRunnable(LengthConverterFragment converter) {
        this.converter = converter;
    }

    @Override
    public void run() {
        converter.updateLayoutVisibility();
    }
}
