/*
 * Swipe-dismiss callback that always allows dismissal, then hides the US card, sets ussizeHidden,
 * closes the keyboard and shows an undo message naming the card.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideUsCardAction implements DismissCallback {
	
	final ShoeSizeFragment fragment;
	
	HideUsCardAction (ShoeSizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		ShoeSizeFragment.ussizeHidden = true;
	    // Index 0 makes the fragment's onUndo() bring back ussizeCard and clear ussizeHidden.
	    fragment.selectedCard = 0;
	    fragment.hideKeyboard();
	    fragment.undoBar.show(
	    		false,
	    		ShoeSizeFragment.ussizeInput.getHint().toString() + 
	    		" " + 
	    		fragment.getActivity().getResources().getString(R.string.hidden),
	    		null);
	}
}
