/*
 * Dismiss callback for VolumeFragment's usTbsp row: it allows any dismissal, then hides the view,
 * sets usTbspHidden, stores 5 in undoIndex and shows an undo bar.
 */
package com.PelroVio.SConverter;

import android.app.Activity;
import android.view.View;

class UsTbspHideListener
    implements DismissCallback
{
	UsTbspHideListener( VolumeFragment volumeFragment )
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
		// This is static, so it is shared by all VolumeFragment instances.
		VolumeFragment.usTbspHidden = true;
		owner.undoIndex = 5;
		owner.hideKeyboard();
		String message = VolumeFragment.usTbspText.getHint().toString() + " "
				+ owner.getActivity().getResources().getString(R.string.hidden);
		owner.undoBarController.showUndoBar( false, message, null );
	}

	private final VolumeFragment owner;
}
