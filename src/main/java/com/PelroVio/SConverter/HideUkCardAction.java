/*
 * Swipe-dismiss callback that always allows dismissal, then hides the UK card, sets uksizeHidden,
 * closes the keyboard and shows an undo message naming the card.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideUkCardAction implements DismissCallback {
	
	final ShoeSizeFragment fragment;
	
	HideUkCardAction (ShoeSizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		ShoeSizeFragment.uksizeHidden = true;
		// Index 1 makes the fragment's onUndo() bring back ukCard and clear uksizeHidden.
		fragment.selectedCard = 1;
	    fragment.hideKeyboard();
	    fragment.undoBar.show(
	    		false,
	    		ShoeSizeFragment.uksizeInput.getHint().toString() + 
	    		" " + 
	    		fragment.getActivity().getResources().getString(R.string.hidden),
	    		null);
	}
}
