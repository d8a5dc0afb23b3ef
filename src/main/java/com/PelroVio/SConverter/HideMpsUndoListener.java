/*
 * Swipe-dismiss callback for the mps card. It hides the swiped view, sets SpeedFragment.mpsHidden,
 * stores 2 as undoCardIndex, closes the keyboard and shows the undo bar with the mps hint followed
 * by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMpsUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideMpsUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.mpsHidden = true;
        // 2 selects the mps branch of SpeedFragment.onUndo.
        fragment.undoCardIndex = 2;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.mpsEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
