/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static
 * kilocalorieHidden flag, stores 5 in pendingHideIndex, hides the keyboard and shows an undo bar
 * of kilocalorieInput's hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KilocalorieHideListener implements DismissCallback {

    final EnergyFragment converter;

    KilocalorieHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.kilocalorieHidden = true;
        converter.pendingHideIndex = 5;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.kilocalorieInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
