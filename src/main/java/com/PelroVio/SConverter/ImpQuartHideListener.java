/*
 * Dismiss callback for VolumeFragment's impQuart row: the view goes GONE, the static
 * impQuartHidden flag is set, undoIndex becomes 12, the keyboard closes and an undo bar appears.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

/**
 * Hides the impQuart row when dismissed; canDismiss accepts any object.
 */
class ImpQuartHideListener
        implements DismissCallback
{
    ImpQuartHideListener( VolumeFragment volumeFragment )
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
        VolumeFragment.impQuartHidden = true;
        owner.undoIndex = 12;
        owner.hideKeyboard();
        // Hint plus a space plus the hidden string; impQuartText needs a hint, and the owner must
        // be attached to an activity.
        String message = VolumeFragment.impQuartText.getHint().toString() + " "
                + owner.getActivity().getResources().getString(R.string.hidden);
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;
}
