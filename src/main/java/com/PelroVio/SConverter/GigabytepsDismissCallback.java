/*
 * Reacts to a swipe that dismisses the gigabyte row. It hides the view, sets the row's static
 * hidden flag, stores undo index 7 for onUndo, closes the keyboard and shows an undo message made
 * of the field hint and the hidden string. It never refuses a dismissal.
 */
package com.PelroVio.SConverter;

import android.view.View;

class GigabytepsDismissCallback implements DismissCallback {
    final TransferSpeedFragment fragment;

    GigabytepsDismissCallback(TransferSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TransferSpeedFragment.gigabytepsHidden = true;
        fragment.pendingHideIndex = 7;
        fragment.hideKeyboard();

        fragment.undoBar.show(false, TransferSpeedFragment.gigabytepsInput.getHint().toString() + " " +
                fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
