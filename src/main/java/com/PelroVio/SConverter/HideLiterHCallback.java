/*
 * Swipe-dismiss callback for the liter/h card. It hides the view, sets literHHidden, stores undo
 * index 10 for onUndo, closes the keyboard and shows the undo bar with the input's hint plus the
 * hidden string. canDismiss always returns true.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideLiterHCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideLiterHCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.literHHidden = true;
        fragment.undoIndex = 10;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.literHInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
