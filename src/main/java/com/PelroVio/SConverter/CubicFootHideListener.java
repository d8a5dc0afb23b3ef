/*
 * Dismiss callback for VolumeFragment's cubicFoot row: it hides the row's view, marks the row
 * hidden, stores undo index 17 on the owner and shows an undo bar whose text starts with the row's
 * hint.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

/**
 * Hides the cubicFoot row when dismissed; canDismiss accepts any object.
 */
class CubicFootHideListener implements DismissCallback
{
    CubicFootHideListener( VolumeFragment volumeFragment )
    {
        owner = volumeFragment;
    }

    @Override
    public boolean canDismiss( Object obj )
    {
        return true;
    }

    @Override
    public void onDismiss( View view, Object obj )
    {
        view.setVisibility(View.GONE);
        VolumeFragment.cubicFootHidden = true;
        owner.undoIndex = 17;
        owner.hideKeyboard();
        // The text is the field's hint, a space and the hidden string, so cubicFootText needs a
        // non-null hint and the fragment must be attached.
        String message = VolumeFragment.cubicFootText.getHint().toString() + " "
                + owner.getActivity().getResources().getString(R.string.hidden);
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;
}
