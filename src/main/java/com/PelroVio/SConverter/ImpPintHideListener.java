/*
 * Dismiss callback for VolumeFragment's impPint row: on dismissal it hides the view, marks
 * impPintHidden, sets undoIndex to 13 and shows an undo bar headed by the row's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ImpPintHideListener implements DismissCallback{

    @Override
    public boolean canDismiss( Object obj )
    {
        // Returns true unconditionally, so no dismissal is vetoed.
        return true;
    }

    @Override
    public void onDismiss( View view, Object obj )
    {
        view.setVisibility( View.GONE );
        VolumeFragment.impPintHidden = true;
        owner.undoIndex = 13;
        owner.hideKeyboard();
        String message = (new StringBuilder(String.valueOf(VolumeFragment.impPintText.getHint().toString()))).append( " " ).append( owner.getActivity().getResources().getString(R.string.hidden) ).toString();
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;

    ImpPintHideListener( VolumeFragment volumefragment )
    {
        owner = volumefragment;
    }
}
