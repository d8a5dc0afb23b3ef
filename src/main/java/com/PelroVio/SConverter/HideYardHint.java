package com.PelroVio.SConverter;

import static com.PelroVio.SConverter.LengthConverterFragment.yardEditText;
import static com.PelroVio.SConverter.LengthConverterFragment.yardHidden;

import android.view.View;

/**
 * Hides the yard field and sets yardHidden. pendingUndoType 5 tags this field; each hide callback
 * sets its own number. canDismiss always allows the dismissal.
 */
class HideYardHint implements OnDismissCallback {
    final LengthConverterFragment fragment;

    HideYardHint(LengthConverterFragment fragment) {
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
        return true;
    }

}
