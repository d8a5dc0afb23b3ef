/*
 * Handles a swipe-dismiss of the kilometer field in the length fragment. It hides the view, sets
 * the static kilometerHidden flag, closes the keyboard and shows an undo bar built from the
 * kilometer hint.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthFragment.kilometerEditText;
import static com.PelroVio.SConverter.LengthFragment.kilometerHidden;

import android.view.View;

class HideKilometerHint implements OnDismissCallback {
    final LengthFragment fragment;

    HideKilometerHint(LengthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        kilometerHidden = true;
        // Each length field stores its own code here: kilometer 0, meter 1, centimeter 2,
        // millimeter 3, mile 4 and yard 5.
        fragment.pendingUndoType = 0;
        fragment.hideKeyboard();
        fragment.undoBar.showUndoBar(false, kilometerEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

}
