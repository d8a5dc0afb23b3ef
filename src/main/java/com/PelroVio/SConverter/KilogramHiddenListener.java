/*
 * Handles dismissal of the kilogram row by hiding it, setting WeightFragment's static kilogram
 * flag and pending action 1, then reporting it on the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KilogramHiddenListener implements DismissCallback {
    final WeightFragment fragment;

    KilogramHiddenListener(WeightFragment weightFragment) {
        this.fragment = weightFragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        WeightFragment.kilogramHidden = true;
        this.fragment.pendingAction = 1;
        this.fragment.hideKeyboard();
        // The message is the field's hint and the localized hidden text, joined by a space.
        this.fragment.undoBar.show(false, WeightFragment.kilogramEditText.getHint().toString() + " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }
}
