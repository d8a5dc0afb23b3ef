/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static megajouleHidden
 * flag, stores 0 in pendingHideIndex, hides the keyboard and shows an undo bar of megajouleInput's
 * hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MegajouleHideListener implements DismissCallback {

    final EnergyFragment converter;

    MegajouleHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.megajouleHidden = true;
        converter.pendingHideIndex = 0;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.megajouleInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
