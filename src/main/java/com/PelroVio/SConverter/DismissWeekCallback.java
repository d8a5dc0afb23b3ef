/*
 * Hides the week card when it is swiped away, records it as hidden and offers an undo through the
 * fragment's undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DismissWeekCallback implements DismissCallback {
    final TimeFragment fragment;

    DismissWeekCallback(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TimeFragment.weekHidden = true;
        fragment.hiddenIndex = 7;
        fragment.hideKeyboard();
        fragment.undoBar.show(false, TimeFragment.weekEditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
