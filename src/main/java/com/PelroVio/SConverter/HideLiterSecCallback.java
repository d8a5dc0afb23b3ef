/*
 * Swipe-dismiss callback for the liter/sec card. It hides the view, sets literSecHidden, records
 * undo index 8 for onUndo, hides the keyboard and shows the undo bar with this input's hint.
 * canDismiss accepts every swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideLiterSecCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideLiterSecCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.literSecHidden = true;
        fragment.undoIndex = 8;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.literSecInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
