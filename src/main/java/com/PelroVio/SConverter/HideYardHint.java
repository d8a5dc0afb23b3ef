/*
 * Handles a swipe-dismiss of the yard field in the length fragment. It hides the view, sets the
 * static yardHidden flag and records 5 as pendingUndoType. It then closes the keyboard and shows
 * the undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.yardEditText;
import static com.PelroVio.SConverter.LengthFragment.yardHidden;

import android.view.View;

class HideYardHint implements OnDismissCallback {
    final LengthFragment fragment;

    HideYardHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        yardHidden = true;
        fragment.pendingUndoType = 5;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(false, yardEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Dismissal is always allowed.
        return true;
    }

}
