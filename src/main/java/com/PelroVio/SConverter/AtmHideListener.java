/*
 * Swipe-dismiss callback for PressureFragment's atm row. Any swipe may dismiss it, and onDismiss
 * then hides the row, marks it hidden, records its undo slot and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class AtmHideListener implements DismissCallback {
    final PressureFragment pressureFragment;

    AtmHideListener(PressureFragment fragment) {
        pressureFragment = fragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        // updateRowVisibility treats true as hidden; index 6 is the onUndo case that shows atmRow
        // again and clears this flag.
        PressureFragment.atmEnabled = true;
        pressureFragment.undoIndex = 6;
        pressureFragment.hideKeyboard();
        pressureFragment.undoBar.show(false, PressureFragment.atmEditText.getHint().toString() + " "
                + pressureFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
