/*
 * Dismiss callback for AreaFragment's squareFoot row: it hides the view, sets
 * owner.squareFootHidden, stores 8 in pendingUndoIndex, hides the keyboard and shows the owner's
 * undoBar with the row's hint and the hidden text.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

/**
 * Hides AreaFragment's squareFoot row when dismissed; canDismiss accepts any object.
 */
class HideSquareFootCallback    implements DismissCallback
{

    @Override
    public boolean canDismiss( Object obj )
    {
        return true;
    }

    @Override
    public void onDismiss( View view, Object obj )
    {
        view.setVisibility(View.GONE);
        owner.squareFootHidden = true;
        owner.pendingUndoIndex = 8;
        owner.hideKeyboard();
        // squareFootEditText is read through the class, so it is static, and it must have a hint.
        String message = AreaFragment.squareFootEditText.getHint().toString() + " "
                + owner.getActivity().getResources().getString(R.string.hidden);
        owner.undoBar.showUndoBar( false, message, null );
    }
    HideSquareFootCallback( AreaFragment areaFragment )
    {
        owner = areaFragment;
    }

    private final AreaFragment owner;

}
