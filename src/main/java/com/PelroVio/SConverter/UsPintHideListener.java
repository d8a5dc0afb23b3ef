/*
 * Dismiss callback for VolumeFragment's usPint row: canDismiss never refuses, and onDismiss hides
 * the view, flags usPintHidden, puts 2 in undoIndex, closes the keyboard and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

class UsPintHideListener
    implements DismissCallback
{
	UsPintHideListener( VolumeFragment volumeFragment )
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
		VolumeFragment.usPintHidden = true;
		owner.undoIndex = 2;
		owner.hideKeyboard();
		// usPintText needs a hint, and the fragment must be attached.
		String message = VolumeFragment.usPintText.getHint().toString() + " "
				+ owner.getActivity().getResources().getString(R.string.hidden);
		owner.undoBarController.showUndoBar( false, message, null );
	}

	private final VolumeFragment owner;
}
