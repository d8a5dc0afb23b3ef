/*
 * Swipe-dismiss callback for the extra-speed card. It hides the swiped view and sets
 * SpeedFragment.extraSpeedHidden, which onPause later saves. It stores 5 for onUndo, closes the
 * keyboard and shows the undo bar with the field hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideExtraSpeedUndoListener implements DismissCallback {

    final SpeedFragment fragment;

    HideExtraSpeedUndoListener(SpeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        SpeedFragment.extraSpeedHidden = true;
        // 5 selects the extra-speed branch of SpeedFragment.onUndo; a later hide overwrites it.
        fragment.undoCardIndex = 5;

        fragment.hideKeyboard();
        fragment.undoBar.show(false, SpeedFragment.extraSpeedEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // No swipe is ever refused.
        return true;
    }
}
