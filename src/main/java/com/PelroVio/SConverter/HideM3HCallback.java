/*
 * Swipe-dismiss callback for the m³/h card. It hides the swiped view, sets m3HHidden, stores undo
 * index 7 so onUndo restores this card, hides the keyboard and shows the undo bar. Dismissal is
 * always allowed.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideM3HCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideM3HCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.m3HHidden = true;
        fragment.undoIndex = 7;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.m3HInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
