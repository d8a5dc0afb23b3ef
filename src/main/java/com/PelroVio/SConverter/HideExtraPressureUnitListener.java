/*
 * Dismiss callback for the extra pressure row of a PressureFragment: it hides the view, sets
 * extraPressureEnabled, stores undo slot 11, closes the keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideExtraPressureUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideExtraPressureUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.extraPressureEnabled = true;
        // Each pressure hide listener writes its own distinct undoIndex, from 0 up to 11.
        this.owner.undoIndex = 11;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.extraPressureEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
