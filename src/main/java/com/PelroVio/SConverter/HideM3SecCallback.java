/*
 * Swipe-dismiss handler for the m3Sec card. It hides the view, closes the keyboard and shows the
 * undo bar with the input's hint followed by the localized hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

/**
 * Dismiss handler that sets m3SecHidden and leaves undo slot 5 pending.
 */
class HideM3SecCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideM3SecCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.m3SecHidden=true;
        // Set before the bar is shown, so slot 5 is already pending when it appears.
        converter.undoIndex=5;
        converter.hideKeyboard();
        converter.undoBar.show(false,converter.m3SecInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }


}
