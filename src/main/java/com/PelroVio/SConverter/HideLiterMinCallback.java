/*
 * Swipe-dismiss callback for the liter/min card. It hides the swiped view, sets literMinHidden,
 * records undo index 9 so onUndo brings this card back, hides the keyboard and shows the undo bar.
 * Every swipe is accepted.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideLiterMinCallback implements DismissCallback {

    final VolumetricFlowFragment fragment;

    HideLiterMinCallback(VolumetricFlowFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View v, Object dismissToken) {
        v.setVisibility(View.GONE);
        VolumetricFlowFragment.literMinHidden = true;
        fragment.undoIndex = 9 ;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, VolumetricFlowFragment.literMinInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
