/*
 * Callback used when the pascal row of a PressureFragment is dismissed; it hides the view, sets
 * pascalEnabled and undo slot 2, closes the keyboard and shows the hint-based undo message.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HidePascalUnitListener implements DismissCallback {
    final PressureFragment owner;

    HidePascalUnitListener(PressureFragment pressureFragment) {
        this.owner = pressureFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        PressureFragment.pascalEnabled = true;
        this.owner.undoIndex = 2;
        this.owner.hideKeyboard();
        this.owner.undoBar.show(false, PressureFragment.pascalEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
