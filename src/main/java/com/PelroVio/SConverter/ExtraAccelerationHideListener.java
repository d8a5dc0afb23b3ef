/*
 * Dismiss callback for the extra acceleration row of an AccelerationFragment. On dismiss it hides
 * the view, disables the activity's pending transition animation, sets the static
 * extraAccelerationEnabled flag, stores undo slot 4, closes the keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraAccelerationHideListener implements DismissCallback {
    final AccelerationFragment owner;

    ExtraAccelerationHideListener(AccelerationFragment accelerationFragment) {
        this.owner = accelerationFragment;
    }

    @Override
    public void onDismiss(View view, Object obj) {
        view.setVisibility(View.GONE);
        this.owner.getActivity().overridePendingTransition(0, 0);
        AccelerationFragment.extraAccelerationEnabled = true;
        this.owner.undoIndex = 4;
        this.owner.hideKeyboard();
        // The undo message is the field's hint, a space, then the localized hidden string.
        this.owner.undoBar.show(false, AccelerationFragment.extraAccelerationEditText.getHint().toString() + " " + this.owner.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object obj) {
        return true;
    }
}
