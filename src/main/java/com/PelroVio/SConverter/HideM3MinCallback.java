/*
 * Swipe-dismiss callback for the m³/min card. It hides the view, sets m3MinHidden, records undo
 * index 6 for onUndo, closes the keyboard and shows the undo bar with the input's hint. canDismiss
 * always returns true.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideM3MinCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideM3MinCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.m3MinHidden = true;
        fragment.undoIndex = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.m3MinInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
