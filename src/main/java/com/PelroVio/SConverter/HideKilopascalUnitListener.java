/*
 * Handles dismissal of the kilopascal row in a PressureFragment by hiding the view, setting
 * kilopascalEnabled and recording undo slot 1 before the keyboard closes and the undo bar appears.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideKilopascalUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideKilopascalUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.kilopascalEnabled = true;
        this.owner.undoIndex = 1;
        this.owner.hideKeyboard();
        // The undo message joins the field's hint, a space and the localized hidden string.
        this.owner.undoBar.show(false, PressureFragment.kilopascalEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
