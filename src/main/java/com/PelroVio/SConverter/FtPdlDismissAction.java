/*
 * Swipe-dismiss callback for the foot-poundal row. It hides the swiped view and sets the static
 * ftPdlHidden flag. It stores index 3 in dismissedRow for onUndo, hides the keyboard, and shows
 * the undo bar with the field's hint plus the hidden string. canDismiss accepts every swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class FtPdlDismissAction implements DismissCallback {
    final TorqueFragment fragment;

    FtPdlDismissAction(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TorqueFragment.ftPdlHidden = true;
        this.fragment.dismissedRow = 3;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, new StringBuilder(String.valueOf(TorqueFragment.ftPdlEditText.getHint().toString())).append(" ").append(this.fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
