/*
 * Handles a swipe-dismiss of the g0 field in the acceleration fragment. It hides the swiped view,
 * sets the shared static g0Enabled flag, stores 2 in undoIndex, closes the keyboard and shows the
 * undo bar.
 */
package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.AccelerationFragment.g0EditText;
import static com.PelroVio.SConverter.AccelerationFragment.g0Enabled;

import android.view.View;

class G0HideListener implements OnDismissCallback {
    final AccelerationFragment fragment;

    G0HideListener(AccelerationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(View v, Object token) {
        v.setVisibility(View.GONE);
        g0Enabled = true;
        fragment.undoIndex = 2;
        fragment.hideKeyboard();
        // The message is the g0 field's hint, a space, then the hidden string resource.
        fragment.undoBar.showUndoBar(false, g0EditText.getHint().toString()
                + " " + fragment.getActivity().getResources().getString(R.string.hidden), null);
    }

    @Override
    public boolean canDismiss(Object token) {
        // Every dismissal is accepted; the token is ignored.
        return true;
    }

}
