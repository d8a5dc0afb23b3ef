/*
 * Handles a swipe dismissal of the impGpm card. The view goes GONE, the static impGpmHidden flag
 * is set, undo slot 4 is recorded and the keyboard closes.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideImpGpmCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideImpGpmCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.impGpmHidden=true;
        converter.undoIndex=4;
        converter.hideKeyboard();
        // The message is the input's hint, a space, then the localized hidden string.
        converter.undoBar.show(false,converter.impGpmInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }


}
