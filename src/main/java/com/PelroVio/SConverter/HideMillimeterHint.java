/*
 * Handles a swipe-dismiss of the millimeter field in the length fragment. It hides the view, sets
 * the static millimeterHidden flag and records 3 as pendingUndoType. It then closes the keyboard
 * and shows the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.millimeterEditText;
import static com.PelroVio.SConverter.LengthFragment.millimeterHidden;

import android.view.View;

class HideMillimeterHint implements OnDismissCallback {

    final LengthFragment fragment;

    HideMillimeterHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        millimeterHidden = true;
        fragment.pendingUndoType = 3;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(false, millimeterEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Any token may be dismissed.
        return true;
    }

}
