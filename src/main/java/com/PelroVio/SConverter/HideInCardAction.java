/*
 * Swipe-dismiss callback for a ShoeSizeFragment card. It hides the swiped view, sets
 * ShoeSizeFragment.insizeHidden, stores 4 in the fragment's selectedCard, closes the keyboard and
 * shows the undo bar with inInput's hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideInCardAction implements DismissCallback {

    final ShoeSizeFragment converter;

    HideInCardAction(ShoeSizeFragment converter) {
        this.converter = converter;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);

        ShoeSizeFragment.insizeHidden = true;
        converter.selectedCard = 4;

        converter.hideKeyboard();
        converter.undoBar.show(false, ShoeSizeFragment.inInput.getHint().toString() + " "
                        + converter.getActivity().getResources().getString(R.string.hidden),
                null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // canDismiss returns true, so no swipe is refused.
        return true;
    }
}
