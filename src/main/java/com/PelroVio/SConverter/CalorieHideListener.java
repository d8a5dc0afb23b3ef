/*
 * Hides the calorie row once it is swiped away: it sets calorieHidden, stores 6 so case 6 of
 * EnergyFragment.onUndo can bring the row back, closes the keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class CalorieHideListener implements DismissCallback {
    final EnergyFragment fragment;

    CalorieHideListener(EnergyFragment fragment){
        this.fragment = fragment;
    }
    /**
     * The undo bar is not null here, because setupSwipeListeners creates it before it attaches
     * this listener. The message is the field's hint followed by the hidden string.
     */
    @Override
    public void onDismiss(View view, Object o) {
        view.setVisibility(View.GONE);
        EnergyFragment.calorieHidden = true;
        fragment.pendingHideIndex = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, EnergyFragment.calorieInput.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }
    @Override
    public boolean canDismiss(Object object) {
        return true;
    }

}
