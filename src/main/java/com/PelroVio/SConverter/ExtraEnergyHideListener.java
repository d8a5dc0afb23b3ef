/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static
 * extraEnergyEnabled flag to true, stores 12 in pendingHideIndex, hides the keyboard and shows an
 * undo bar of extraEnergyInput's hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraEnergyHideListener implements DismissCallback {

    final EnergyFragment converter;

    ExtraEnergyHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.extraEnergyEnabled = true;
        converter.pendingHideIndex = 12;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.extraEnergyInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
