/*
 * Hides the dismissed ton row, sets WeightFragment's static ton flag and pending action 0, closes
 * the soft keyboard, then reports the hide on the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class TonHiddenListener implements DismissCallback {
    final WeightFragment fragment;

    TonHiddenListener(WeightFragment weightFragment) {
        this.fragment = weightFragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        WeightFragment.tonHidden = true;
        this.fragment.pendingAction = 0;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, WeightFragment.tonEditText.getHint().toString() + " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        // Any token is accepted, so the ton row can always be dismissed.
        return true;
    }
}
