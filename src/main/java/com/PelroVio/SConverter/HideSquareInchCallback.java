/*
 * Handles a swipe dismissal of AreaFragment's square-inch card. The view goes GONE, the fragment's
 * squareInchHidden flag is set and undo slot 9 is recorded. The undo bar then names the field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareInchCallback implements DismissCallback {

    final AreaFragment fragment;

    HideSquareInchCallback(AreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object o) {

        view.setVisibility(View.GONE);
        fragment.squareInchHidden = true;
        fragment.pendingUndoIndex = 9;

        fragment.hideKeyboard();

        // getActivity() must be non-null here, so the fragment has to be attached when the
        // dismissal fires.
        fragment.undoBar.show(false, AreaFragment.squareInchEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }
}
