/*
 * Swipe-dismiss callback for the mph card. It hides the swiped view, sets SpeedFragment.mphHidden,
 * stores 0 as undoCardIndex, closes the keyboard and shows the undo bar with the mph hint followed
 * by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMphUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideMphUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.mphHidden = true;
        // 0 selects the mph branch of SpeedFragment.onUndo.
        fragment.undoCardIndex = 0;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.mphEditText.getHint().toString() + " "
                + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
