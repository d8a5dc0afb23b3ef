/*
 * Dismiss callback for the mmh2o row of a PressureFragment: it hides the view, sets mmh2oEnabled,
 * stores undo slot 9, hides the keyboard and shows the undo bar with the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMmh2oUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideMmh2oUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.mmh2oEnabled = true;
        this.owner.undoIndex = 9;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.mmh2oEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
