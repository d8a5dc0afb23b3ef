/*
 * Handles a swipe dismissal of the usGpd card. The view goes GONE, the static usGpdHidden flag is
 * set and undo slot 0 is recorded. The keyboard closes, and the undo bar names the field from its
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideUsGpdCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideUsGpdCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.usGpdHidden=true;
        converter.undoIndex=0;
        converter.hideKeyboard();
        converter.undoBar.show(false,converter.usGpdInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        // Dismissal is never refused.
        return true;
    }


}
