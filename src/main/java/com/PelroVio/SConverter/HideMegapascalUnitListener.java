/*
 * Dismiss callback for the megapascal row of a PressureFragment: the view goes, megapascalEnabled
 * is set, undo slot 0 is recorded, the keyboard hides and the undo bar names the field by its
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideMegapascalUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideMegapascalUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.megapascalEnabled = true;
        this.owner.undoIndex = 0;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.megapascalEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
