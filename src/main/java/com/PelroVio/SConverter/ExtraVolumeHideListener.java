/*
 * Dismiss callback for VolumeFragment's extraVolume row: it approves every dismissal, hides the
 * dismissed view, flags the row hidden, sets undoIndex to 19 and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

/**
 * Hides the extraVolume row when dismissed; canDismiss accepts any object.
 */
class ExtraVolumeHideListener implements DismissCallback
{
    ExtraVolumeHideListener( VolumeFragment volumeFragment )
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
        VolumeFragment.extraVolumeHidden = true;
        owner.undoIndex = 19;
        owner.hideKeyboard();
        // The text is the hint, a space, then the R.string.hidden resource; getActivity() must be
        // non-null, so the fragment has to be attached.
        String message = VolumeFragment.extraVolumeText.getHint().toString() + " "
                + owner.getActivity().getResources().getString(R.string.hidden);
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;
}
