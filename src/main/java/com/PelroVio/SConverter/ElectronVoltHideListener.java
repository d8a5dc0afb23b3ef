/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static evHidden flag,
 * stores 4 in pendingHideIndex, hides the keyboard and shows an undo bar of evInput's hint plus
 * the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ElectronVoltHideListener implements DismissCallback {

    final EnergyFragment converter;

    ElectronVoltHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.evHidden = true;
        converter.pendingHideIndex = 4;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.evInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
