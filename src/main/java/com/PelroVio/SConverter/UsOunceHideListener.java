/*
 * Dismiss callback for VolumeFragment's usOunce row: every dismissal is allowed, and then the view
 * is hidden, usOunceHidden is set, undoIndex is set to 4 and an undo bar is shown.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

class UsOunceHideListener
    implements DismissCallback
{
	UsOunceHideListener( VolumeFragment volumeFragment )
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
		// This static flag is shared across VolumeFragment instances.
		VolumeFragment.usOunceHidden = true;
		owner.undoIndex = 4;
		owner.hideKeyboard();
		String message = VolumeFragment.usOunceText.getHint().toString() + " "
				+ owner.getActivity().getResources().getString(R.string.hidden);
		owner.undoBarController.showUndoBar( false, message, null );
	}

	private final VolumeFragment owner;
}
