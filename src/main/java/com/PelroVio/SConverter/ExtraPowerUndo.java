/*
 * Swipe-dismiss callback for the extra power row: hides the row, sets
 * PowerFragment.hideExtraPower, stores undo slot 6 for onUndo, closes the keyboard and shows the
 * undo bar with the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraPowerUndo implements DismissCallback {
    final PowerFragment fragment;

    ExtraPowerUndo(PowerFragment fragmentToUse) {
        fragment = fragmentToUse;
    }

    @Override
    public void onDismiss(View view, Object token) {

        view.setVisibility(View.GONE);
        PowerFragment.hideExtraPower = true;
        fragment.undoIndex = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, PowerFragment.extraPowerInput.getHint().toString() + " "	+ fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Every swipe on this row is allowed.
        return true;
    }
}
