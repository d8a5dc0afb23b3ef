/*
 * Wraps SpeedFragment.showCards so onStart can post it to the fragment's handler with a delay.
 */
package com.PelroVio.SConverter;

class ShowCardsRunnable implements Runnable {
    final SpeedFragment fragment;

    ShowCardsRunnable(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showCards();
    }
}
