/*
 * Handles a swipe-dismiss of the meter field in the length fragment. It hides the view, sets the
 * static meterHidden flag and records 1 as pendingUndoType. It then closes the keyboard and shows
 * the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.meterEditText;
import static com.PelroVio.SConverter.LengthFragment.meterHidden;

import android.view.View;

class HideMeterHint implements OnDismissCallback {
    final LengthFragment fragment;

    HideMeterHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        meterHidden = true;
        fragment.pendingUndoType = 1;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(false, meterEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Any token may be dismissed.
        return true;
    }

}
