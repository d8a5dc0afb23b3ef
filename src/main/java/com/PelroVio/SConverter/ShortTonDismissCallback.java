/*
 * Reacts to a swipe that dismisses the short-ton row on the weight screen: every dismiss is
 * allowed, the row is hidden, the keyboard closes and an undo bar names the hidden field by its
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;
import android.widget.LinearLayout;

class ShortTonDismissCallback implements DismissCallback {

    final WeightFragment fragment;

    ShortTonDismissCallback(WeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(Object token) {
        return true;
    }

    @Override
    public void onDismiss(View view, Object token) {
        view.setVisibility(LinearLayout.GONE);
        fragment.shorttonHidden = true;
        // Case 6 in WeightFragment.onUndo shows the short-ton row again.
        fragment.pendingAction = 6;
        fragment.hideKeyboard();
        fragment.undoBar.show(
                false,
                WeightFragment.shorttonEditText.getHint().toString() + " "
                        + fragment.getActivity().getResources()
                        .getString(R.string.hidden), null);
    }

}
