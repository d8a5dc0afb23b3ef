/*
 * Swipe-dismiss callback for PressureFragment's mmhg row. Any swipe may dismiss it, and onDismiss
 * then hides the row, marks it hidden, records its undo slot and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MmhgHideListener implements DismissCallback {
    final PressureFragment pressureFragment;

    MmhgHideListener(PressureFragment fragment) {
        pressureFragment = fragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        // updateRowVisibility treats true as hidden; index 7 is the onUndo case that shows mmhgRow
        // again and clears this flag.
        PressureFragment.mmhgEnabled = true;
        pressureFragment.undoIndex = 7;
        pressureFragment.hideKeyboard();
        pressureFragment.undoBar.show(false, PressureFragment.mmhgEditText.getHint().toString() + " "
                + pressureFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
