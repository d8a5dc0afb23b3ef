/*
 * Dismiss callback for the psi row of a PressureFragment: it hides the view, sets psiEnabled,
 * stores undo slot 4, closes the keyboard and shows the undo bar with the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HidePsiUnitListener implements DismissCallback {
    final PressureFragment owner;

    HidePsiUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.psiEnabled = true;
        this.owner.undoIndex = 4;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.psiEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
