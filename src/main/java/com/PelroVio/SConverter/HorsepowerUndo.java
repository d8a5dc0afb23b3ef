/*
 * Swipe-dismiss callback for PowerFragment's horsepower row. Any swipe may dismiss it, and
 * onDismiss then hides the view, sets hideHorsepower, stores undo index 5 and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

// Power
class HorsepowerUndo implements DismissCallback {
    final PowerFragment unitFragment;

    HorsepowerUndo(PowerFragment powerFragment) {
        unitFragment = powerFragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View viewHide, Object token) {
        viewHide.setVisibility(View.GONE);
        PowerFragment.hideHorsepower = true;
        unitFragment.undoIndex = 5;
        unitFragment.hideKeyboard();
        // The message is the field's hint, a space, then the R.string.hidden text.
        unitFragment.undoBar.show(false, PowerFragment.horsepowerInput.getHint().toString() + " "
                + unitFragment.getActivity().getResources().getString(R.string.hidden), null);
    }
}
