/*
 * Handles a swipe dismissal of AreaFragment's extra-area card. The view goes GONE, that fragment's
 * own extraAreaHidden flag is set and undo slot 10 is recorded. The undo bar then names the hidden
 * field.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideExtraAreaCallback implements DismissCallback {

    final AreaFragment fragment;

    HideExtraAreaCallback(AreaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object o) {

        view.setVisibility(View.GONE);
        fragment.extraAreaHidden = true;
        fragment.pendingUndoIndex = 10;

        fragment.hideKeyboard();

        // The label comes from the hint of the static extra-area edit text.
        fragment.undoBar.show(false, AreaFragment.extraAreaEditText.getHint().toString() + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);

    }

    @Override
    public boolean canDismiss(Object o) {
        return true;
    }
}
