/*
 * Handles a dismissed view for AccelerationFragment: sets the view GONE, sets the static
 * ms2Enabled flag to true, stores 0 in undoIndex, hides the keyboard and shows an undo bar of
 * ms2EditText's hint plus the hidden string. canDismiss always allows it.
 */
package com.PelroVio.SConverter;

import android.view.View;

class Ms2HideListener implements DismissCallback {

    final AccelerationFragment fragment;

    Ms2HideListener(AccelerationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        AccelerationFragment.ms2Enabled = true;
        fragment.undoIndex = 0;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(
                false,
                AccelerationFragment.ms2EditText.getHint().toString() + " "
                        + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
