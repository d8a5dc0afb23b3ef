/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static ergsHidden
 * flag, stores 3 in pendingHideIndex, hides the keyboard and shows an undo bar of ergsInput's hint
 * plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ErgHideListener implements DismissCallback {

    final EnergyFragment converter;

    ErgHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.ergsHidden = true;
        converter.pendingHideIndex = 3;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.ergsInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
