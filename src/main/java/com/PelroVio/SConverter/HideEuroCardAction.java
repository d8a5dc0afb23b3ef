/*
 * Swipe-dismiss callback that always allows dismissal, then hides the euro card, sets
 * eurosizeHidden, closes the keyboard and shows an undo message naming the card.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideEuroCardAction implements DismissCallback {
	
	final ShoeSizeFragment fragment;
	
	HideEuroCardAction (ShoeSizeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		ShoeSizeFragment.eurosizeHidden = true;
		// Index 2 makes the fragment's onUndo() bring back euroCard and clear eurosizeHidden.
		fragment.selectedCard = 2;
	    fragment.hideKeyboard();
	    fragment.undoBar.show(
	    		false,
	    		ShoeSizeFragment.euroInput.getHint().toString() + 
	    		" " + 
	    		fragment.getActivity().getResources().getString(R.string.hidden),
	    		null);
	}
}
