/*
 * Handles a swipe on the ftlbf row: it hides the view, sets ftlbfHidden, stores 7 for case 7 of
 * EnergyFragment.onUndo, closes the keyboard and shows the undo bar. canDismiss always returns
 * true.
 */
package com.PelroVio.SConverter;

import android.view.View;

class FtlbfHideListener implements DismissCallback {
    final EnergyFragment fragment;

    FtlbfHideListener(EnergyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        EnergyFragment.ftlbfHidden = true;
        fragment.pendingHideIndex = 7;
        fragment.hideKeyboard();
        // undoBar exists here because setupSwipeListeners creates it before it attaches this
        // listener.
        fragment.undoBar.show(false, EnergyFragment.ftlbfInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    @Override
    public boolean canDismiss(Object object) {
        return true;
    }

}
