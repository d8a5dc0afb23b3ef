/*
 * Swipe-dismiss callback for the month card: it hides the card, records it as hidden and shows the
 * undo bar with the month hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DismissMonthCallback implements DismissCallback {
    final TimeFragment fragment;

    DismissMonthCallback(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TimeFragment.monthHidden = true;
        // Index 8 is the case in TimeFragment.onUndo that animates the month card back in and
        // clears monthHidden.
        fragment.hiddenIndex = 8;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TimeFragment.monthEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
