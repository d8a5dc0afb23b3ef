/*
 * Swipe-dismiss callback for the extra-flow card. It hides the swiped view, sets the static hidden
 * flag, stores undo index 11 so onUndo can restore the card, hides the keyboard and shows the undo
 * bar with the input's hint. Every dismissal is allowed.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideExtraFlowCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideExtraFlowCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.extraFlowHidden = true;
        fragment.undoIndex = 11;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.extraFlowInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
