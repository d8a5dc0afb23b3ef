/*
 * Swipe-dismiss callback for the knot card. It hides the swiped view, sets
 * SpeedFragment.knotHidden, stores 4 as undoCardIndex, closes the keyboard and shows the undo bar
 * with the knot hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKnotUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideKnotUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.knotHidden = true;
        // 4 selects the knot branch of SpeedFragment.onUndo.
        fragment.undoCardIndex = 4;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.knotEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
