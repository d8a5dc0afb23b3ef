/*
 * Swipe-dismiss callback for PressureFragment's inhg row. Any swipe may dismiss it, and onDismiss
 * then hides the row, marks it hidden, records its undo slot and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class InhgHideListener implements DismissCallback {
    final PressureFragment pressureFragment;

    InhgHideListener(PressureFragment fragment) {
        pressureFragment = fragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        // updateRowVisibility treats true as hidden; index 8 is the onUndo case that restores
        // inhgRow and clears this flag.
        PressureFragment.inhgEnabled = true;
        pressureFragment.undoIndex = 8;
        pressureFragment.hideKeyboard();
        pressureFragment.undoBar.show(false, PressureFragment.inhgEditText.getHint().toString() + " "
                + pressureFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
