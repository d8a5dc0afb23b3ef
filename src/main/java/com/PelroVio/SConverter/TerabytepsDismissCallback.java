/*
 * Reacts to a swipe that dismisses the terabyte row. It hides the view, sets the row's static
 * hidden flag, stores undo index 9 for onUndo, closes the keyboard and shows an undo message made
 * of the field hint and the hidden string. It never refuses a dismissal.
 */
package com.PelroVio.SConverter;

import android.view.View;

class TerabytepsDismissCallback implements DismissCallback {
    final TransferSpeedFragment fragment;

    TerabytepsDismissCallback(TransferSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TransferSpeedFragment.terabytepsHidden = true;
        fragment.pendingHideIndex = 9;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TransferSpeedFragment.terabytepsInput.getHint().toString() + " " +
                fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
