/*
 * Hides the dismissed milligram row, sets WeightFragment's static milligram flag and pending
 * action 3, and reports the hide on the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MilligramHiddenListener implements DismissCallback {
    final WeightFragment fragment;

    MilligramHiddenListener(WeightFragment weightFragment) {
        this.fragment = weightFragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        WeightFragment.milligramHidden = true;
        // Code 3 marks milligram, while the ton, kilogram and gram listeners use 0, 1 and 2.
        this.fragment.pendingAction = 3;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, WeightFragment.milligramEditText.getHint().toString() + " " + this.fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }
}
