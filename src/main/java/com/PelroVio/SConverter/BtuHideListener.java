/*
 * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static btuHidden flag,
 * stores 11 in pendingHideIndex, hides the keyboard and shows an undo bar of btuInput's hint plus
 * the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class BtuHideListener implements DismissCallback {

    final EnergyFragment converter;

    BtuHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.btuHidden = true;
        converter.pendingHideIndex = 11;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.btuInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
