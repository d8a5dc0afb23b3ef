/*
 * Dismiss callback for VolumeFragment's impOunce row: onDismiss hides the view, sets the static
 * impOunceHidden flag, stores 14 in undoIndex, closes the keyboard and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ImpOunceHideListener implements DismissCallback
{

    @Override
    public boolean canDismiss( Object obj )
    {
        // Any row may be dismissed, and the argument is ignored.
        return true;
    }

    @Override
    public void onDismiss( View view, Object obj )
    {
        view.setVisibility( View.GONE );
        VolumeFragment.impOunceHidden = true;
        owner.undoIndex = 14;
        owner.hideKeyboard();
        // Requires a hint on impOunceText and an attached fragment.
        String message = (new StringBuilder(String.valueOf(VolumeFragment.impOunceText.getHint().toString()))).append( " " ).append( owner.getActivity().getResources().getString(R.string.hidden) ).toString();
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;

    ImpOunceHideListener( VolumeFragment volumefragment )
    {
        owner = volumefragment;
    }
}
