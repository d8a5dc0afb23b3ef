/*
 * Dismiss callback for VolumeFragment's impTsp row: it hides the view, marks impTspHidden true,
 * sets undoIndex to 16, dismisses the keyboard and shows an undo bar built from the row's hint.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

/**
 * Hides the impTsp row when dismissed; canDismiss accepts any object.
 */
class ImpTspHideListener
    implements DismissCallback
{

    ImpTspHideListener( VolumeFragment volumeFragment )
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
        VolumeFragment.impTspHidden = true;
        owner.undoIndex = 16;
        owner.hideKeyboard();
        // Relies on impTspText having a hint and on getActivity() being non-null.
        String message = VolumeFragment.impTspText.getHint().toString() + " "
                + owner.getActivity().getResources().getString(R.string.hidden);
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;
}
