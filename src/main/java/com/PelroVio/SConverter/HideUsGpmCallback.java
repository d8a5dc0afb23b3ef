/*
 * Handles a swipe dismissal of the usGpm card. The view goes GONE, the static usGpmHidden flag is
 * set, undo slot 1 is recorded and the keyboard closes.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideUsGpmCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideUsGpmCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.usGpmHidden=true;
        converter.undoIndex=1;
        converter.hideKeyboard();
        // The message is the input's hint, a space, then the localized hidden string.
        converter.undoBar.show(false,converter.usGpmInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }


}
