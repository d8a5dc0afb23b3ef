package com.PelroVio.SConverter;

import android.view.View;

class WattHourHideListener implements DismissCallback {

    final EnergyFragment converter;

    WattHourHideListener(EnergyFragment converter) {
        this.converter = converter;
    }

    /**
     * Handles a dismissed view for EnergyFragment: sets the view GONE, sets the static whHidden
     * flag, stores 10 in pendingHideIndex, hides the keyboard and shows an undo bar of whInput's
     * hint plus the hidden string. canDismiss always allows it.
     */
    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        EnergyFragment.whHidden = true;
        converter.pendingHideIndex = 10;
        converter.hideKeyboard();
        converter.undoBar.showUndoBar(
                false,
                EnergyFragment.whInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
