/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static jouleHidden
 * flag, stores 2 in pendingHideIndex, hides the keyboard and shows an undo bar of jouleInput's
 * hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class JouleHideListener implements DismissCallback {

    final EnergyFragment converter;

    JouleHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.jouleHidden = true;
        converter.pendingHideIndex = 2;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.jouleInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
