/*
 * Dismiss callback for the psf row of a PressureFragment: it hides the view, sets psfEnabled,
 * stores undo slot 5, closes the keyboard and shows the undo bar with the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HidePsfUnitListener implements DismissCallback {
    final PressureFragment owner;

    HidePsfUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.psfEnabled = true;
        this.owner.undoIndex = 5;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.psfEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
