/*
 * Hides a swiped row, updates owner's flag and undo index, hides the keyboard, then shows the undo
 * bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DkkHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	DkkHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		// GONE also frees the row's layout space.
		view.setVisibility(View.GONE);  	
		
		owner.dkkEnabled = true;
		
		owner.pendingUndoIndex = 10;

		owner.hideKeyboard();  	
		
		// The text is the hint, a space, then the hidden string.
		owner.undoBarController.show(false, CurrencyConverterFragment.dkkInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
