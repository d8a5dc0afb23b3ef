/*
 * Handles a swipe-dismiss of the centimeter field in the length fragment. It hides the view, sets
 * the shared static centimeterHidden flag and records 2 as pendingUndoType. It then closes the
 * keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.centimeterEditText;
import static com.PelroVio.SConverter.LengthFragment.centimeterHidden;

import android.view.View;

class HideCentimeterHint implements OnDismissCallback {
    final LengthFragment fragment;

    HideCentimeterHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        centimeterHidden = true;
        fragment.pendingUndoType = 2;
        fragment.hideKeyboard();
        // The message is the centimeter hint, a space, then the hidden string.
        fragment.undoBar.showUndoBar(false, centimeterEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

}
