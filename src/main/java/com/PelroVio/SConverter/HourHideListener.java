/*
 * Swipe-dismiss callback for the hour row of the time fragment. It hides the swiped view and sets
 * the static hourHidden flag. It stores 5 in the fragment's hiddenIndex, hides the keyboard, and
 * shows the undo bar with the hour field's hint plus the hidden string. canDismiss accepts every
 * swipe.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HourHideListener implements DismissCallback {
    final TimeFragment fragment;

    HourHideListener(TimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        TimeFragment.hourHidden = true;
        this.fragment.hiddenIndex = 5;
        this.fragment.hideKeyboard();
        this.fragment.undoBar.show(false, new StringBuilder(String.valueOf(TimeFragment.hourEditText.getHint().toString())).append(" ").append(this.fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }
}
