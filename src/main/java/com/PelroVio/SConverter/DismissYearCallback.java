/*
 * Hides the year card on swipe, marks it hidden and shows the undo bar, whose undo uses index 9.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DismissYearCallback implements DismissCallback {
    final TimeFragment fragment;

    DismissYearCallback(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        // yearHidden is static, so TimeFragment.onPause writes it to preferences and the next
        // onStart reads it back.
        TimeFragment.yearHidden = true;
        fragment.hiddenIndex = 9;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TimeFragment.yearEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
