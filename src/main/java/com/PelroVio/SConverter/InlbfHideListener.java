/*
 * Hides the inlbf row after a swipe: it sets inlbfHidden, stores 8 so that case 8 of
 * EnergyFragment.onUndo can show the row again, closes the keyboard and shows the undo bar with
 * the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class InlbfHideListener implements DismissCallback {
    final EnergyFragment fragment;

    InlbfHideListener(EnergyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        EnergyFragment.inlbfHidden = true;
        fragment.pendingHideIndex = 8;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, EnergyFragment.inlbfInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    @Override
    public boolean canDismiss(Object object) {
        // Every swipe is allowed to dismiss the row, whatever the object passed in.
        return true;
    }

}
