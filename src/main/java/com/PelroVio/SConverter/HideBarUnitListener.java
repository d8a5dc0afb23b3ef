/*
 * Dismiss callback for the bar row of a PressureFragment: it hides the view, sets barEnabled,
 * stores undo slot 3, closes the keyboard and shows the undo bar naming the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideBarUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideBarUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.barEnabled = true;
        this.owner.undoIndex = 3;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.barEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
