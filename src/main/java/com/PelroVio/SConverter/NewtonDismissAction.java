/*
 * Swipe-dismiss callback for the newton-metre row. It hides the swiped view and sets the static
 * newtonMeterHidden flag. It stores index 0 in dismissedRow for onUndo, hides the keyboard, and
 * shows the undo bar with the field's hint plus the hidden string. canDismiss accepts every swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class NewtonDismissAction implements DismissCallback {
    final TorqueFragment fragment;

    NewtonDismissAction(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TorqueFragment.newtonMeterHidden = true;
        this.fragment.dismissedRow = 0;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, new StringBuilder(String.valueOf(TorqueFragment.newtonMeterEditText.getHint().toString())).append(" ").append(this.fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
