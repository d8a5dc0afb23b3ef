/*
 * Swipe-dismiss callback for the m_kg row. It hides the swiped view and sets the static mKgHidden
 * flag. It stores index 1 in dismissedRow for onUndo, hides the keyboard, and shows the undo bar
 * with the field's hint plus the hidden string. canDismiss accepts every swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MKgDismissAction implements DismissCallback {
    final TorqueFragment fragment;

    MKgDismissAction(TorqueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TorqueFragment.mKgHidden = true;
        this.fragment.dismissedRow = 1;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, new StringBuilder(String.valueOf(TorqueFragment.mKgEditText.getHint().toString())).append(" ").append(this.fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
