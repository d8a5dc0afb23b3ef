/*
 * Swipe-dismiss callback for the kph card. It hides the swiped view, sets SpeedFragment.kphHidden,
 * stores 3 as undoCardIndex, closes the keyboard and shows the undo bar with the kph hint followed
 * by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKphUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideKphUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.kphHidden = true;
        // 3 selects the kph branch of SpeedFragment.onUndo.
        fragment.undoCardIndex = 3;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.kphEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
