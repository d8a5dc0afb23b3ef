/*
 * Swipe-dismiss callback for PowerFragment's megawatt row. Any swipe may dismiss it, and onDismiss
 * then hides the view, sets hideMegawatt, stores undo index 3 and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

// Power
class MegawattUndo implements DismissCallback {
    final PowerFragment unitFragment;

    MegawattUndo(PowerFragment powerFragment) {
        unitFragment = powerFragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        PowerFragment.hideMegawatt = true;
        unitFragment.undoIndex = 3;
        unitFragment.hideKeyboard();
        // getHint() must be non-null here, or toString throws before the bar is shown.
        unitFragment.undoBar.show(false, PowerFragment.megawattInput.getHint().toString() + " "
                + unitFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
