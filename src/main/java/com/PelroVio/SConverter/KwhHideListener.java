/*
 * Runs when the kwh row is swiped away: it sets the view GONE and kwhHidden true, and stores 9 for
 * case 9 of EnergyFragment.onUndo. It then closes the keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class KwhHideListener implements DismissCallback {
    final EnergyFragment fragment;

    KwhHideListener(EnergyFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        EnergyFragment.kwhHidden = true;
        fragment.pendingHideIndex = 9;
        fragment.hideKeyboard();
        // The message is the field's hint plus the hidden string; undoBar is set in
        // setupSwipeListeners before this listener is attached.
        fragment.undoBar.show(false, EnergyFragment.kwhInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    @Override
    public boolean canDismiss(Object object) {
        return true;
    }

}
