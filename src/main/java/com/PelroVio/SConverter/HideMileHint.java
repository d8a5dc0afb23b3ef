/*
 * Handles a swipe-dismiss of the mile field in the length fragment. It hides the view, sets the
 * static mileHidden flag and records 4 as pendingUndoType. It then closes the keyboard and shows
 * the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.mileEditText;
import static com.PelroVio.SConverter.LengthFragment.mileHidden;

import android.view.View;

class HideMileHint implements OnDismissCallback {
    final LengthFragment fragment;

    HideMileHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        mileHidden = true;
        fragment.pendingUndoType = 4;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(false, mileEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Dismissal is always allowed.
        return true;
    }

}
