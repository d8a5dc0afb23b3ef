/*
 * Reacts to a swipe that dismisses the gigabit row. It hides the view, sets the row's static
 * hidden flag, stores undo index 6 for onUndo, closes the keyboard and shows an undo message made
 * of the field hint and the hidden string. It never refuses a dismissal.
 */
package com.PelroVio.SConverter;

import android.view.View;

class GigabitpsDismissCallback implements DismissCallback {
    final TransferSpeedFragment fragment;

    GigabitpsDismissCallback(TransferSpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TransferSpeedFragment.gigabitpsHidden = true;
        fragment.pendingHideIndex = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TransferSpeedFragment.gigabitpsInput.getHint().toString() + " " +
                fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
