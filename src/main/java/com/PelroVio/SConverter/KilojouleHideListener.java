/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static kilojouleHidden
 * flag, stores 1 in pendingHideIndex, hides the keyboard and shows an undo bar of kilojouleInput's
 * hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KilojouleHideListener implements DismissCallback {

    final EnergyFragment converter;

    KilojouleHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.kilojouleHidden = true;
        converter.pendingHideIndex = 1;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.kilojouleInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
