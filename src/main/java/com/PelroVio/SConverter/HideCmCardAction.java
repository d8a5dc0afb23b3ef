/*
 * Swipe-dismiss callback that always allows dismissal, then hides the cm card, sets cmsizeHidden,
 * closes the keyboard and shows an undo message naming the card.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideCmCardAction implements DismissCallback {
	
	final ShoeSizeFragment fragment;
	
	HideCmCardAction (ShoeSizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		ShoeSizeFragment.cmsizeHidden = true;
		// Index 3 makes the fragment's onUndo() bring back cmCard and clear cmsizeHidden.
		fragment.selectedCard = 3;
	    fragment.hideKeyboard();
	    fragment.undoBar.show(
	    		false,
	    		ShoeSizeFragment.cmInput.getHint().toString() + 
	    		" " + 
	    		fragment.getActivity().getResources().getString(R.string.hidden),
	    		null);
	}
}
