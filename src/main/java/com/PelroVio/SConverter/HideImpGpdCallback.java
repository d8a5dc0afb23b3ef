/*
 * Handles a swipe dismissal of the impGpd card. The view goes GONE, the static impGpdHidden flag
 * is set and undo slot 3 is recorded. The keyboard closes, and the undo bar names the field from
 * its hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideImpGpdCallback implements DismissCallback{

    final VolumetricFlowFragment converter;

    HideImpGpdCallback(VolumetricFlowFragment converter) {
        this.converter=converter;
    }

    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        VolumetricFlowFragment.impGpdHidden=true;
        converter.undoIndex=3;
        converter.hideKeyboard();
        converter.undoBar.show(false,converter.impGpdInput.getHint().toString()+" "+converter.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        // Dismissal is never refused.
        return true;
    }


}
