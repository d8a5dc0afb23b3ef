/*
 * Dismiss callback for the torr row of a PressureFragment: it hides the view, sets torrEnabled,
 * stores undo slot 10, closes the keyboard and shows the undo bar; canDismiss returns true for any
 * object.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideTorrUnitListener implements DismissCallback {
    final PressureFragment owner;

    HideTorrUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.torrEnabled = true;
        this.owner.undoIndex = 10;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.torrEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
