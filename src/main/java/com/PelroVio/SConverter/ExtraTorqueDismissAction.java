/*
 * Swipe-dismiss callback for the torque fragment's extra-unit row. It hides the swiped view and
 * sets the static extraTorqueHidden flag. It records index 5 in dismissedRow so onUndo restores
 * this row, hides the keyboard, then shows the undo bar with the field's hint followed by the
 * hidden string. canDismiss accepts every swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraTorqueDismissAction implements DismissCallback {
    final TorqueFragment fragment;

    ExtraTorqueDismissAction(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TorqueFragment.extraTorqueHidden = true;
        this.fragment.dismissedRow = 5;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, new StringBuilder(String.valueOf(TorqueFragment.extraTorqueEditText.getHint().toString())).append(" ").append(this.fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
