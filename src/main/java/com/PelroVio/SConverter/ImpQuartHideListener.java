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
        // Static field, so the hidden state is shared by every VolumeFragment instance.
        VolumeFragment.impQuartHidden = true;
        // This overwrites any earlier index, so only the latest hidden row is kept.
        owner.undoIndex = 12;
        owner.hideKeyboard();
        String hint = VolumeFragment.impQuartText.getHint().toString();
        StringBuilder builder = new StringBuilder( String.valueOf( hint ) );
        Activity activity = owner.getActivity();
        int resId = R.string.hidden;
        String message = builder.append( " " ).append( activity.getResources().getString(resId ) ).toString();
        owner.undoBarController.showUndoBar( false, message, null );
    }

    private final VolumeFragment owner;
}
