/*
 * Swipe-dismiss callback for the fps card. It hides the swiped view, sets SpeedFragment.fpsHidden,
 * stores 1 as undoCardIndex, closes the keyboard and shows the undo bar with the fps hint followed
 * by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideFpsUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideFpsUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.fpsHidden = true;
        // 1 selects the fps branch of SpeedFragment.onUndo.
        fragment.undoCardIndex = 1;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.fpsEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
