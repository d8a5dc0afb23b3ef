/*
 * Handles dismissal of the gram row by hiding it, setting WeightFragment's static gram flag and
 * pending action 2, then announcing it on the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class GramHiddenListener implements DismissCallback {
    final WeightFragment fragment;

    GramHiddenListener(WeightFragment weightFragment) {
        this.fragment = weightFragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        WeightFragment.gramHidden = true;
        this.fragment.pendingAction = 2;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, WeightFragment.gramEditText.getHint().toString() + " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        // Returns true for any token, so every gram-row dismissal is allowed.
        return true;
    }
}
