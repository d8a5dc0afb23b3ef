/*
 * Swipe-dismiss callback for the day card: it hides the card, marks it hidden and offers an undo
 * through the fragment's undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DismissDayCallback implements DismissCallback {
    final TimeFragment fragment;

    DismissDayCallback(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TimeFragment.dayHidden = true;
        // Index 6 is the case in TimeFragment.onUndo that brings the day card back and clears
        // dayHidden.
        fragment.hiddenIndex = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TimeFragment.dayEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
