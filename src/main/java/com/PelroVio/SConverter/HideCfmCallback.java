/*
 * Handles a swipe dismissal of the cfm card. The view goes GONE, the static cfmHidden flag is set
 * and undo slot 2 is recorded. The keyboard then closes, and the undo bar names the hidden field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideCfmCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideCfmCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.cfmHidden=true;
        converter.undoIndex=2;
        converter.hideKeyboard();
        converter.undoBar.show(false,converter.cfmInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        // Every card may be swiped away.
        return true;
    }


}
