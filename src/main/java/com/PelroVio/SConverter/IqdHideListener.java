/*
 * When a view is dismissed, this sets it GONE, marks iqdEnabled, stores 15 in pendingUndoIndex and
 * shows an undo bar labelled from iqdInput.
 */
package com.PelroVio.SConverter;

import android.view.View;

class IqdHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	IqdHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.iqdEnabled = true;
		
		// Other hide listeners write this same field, so a later dismissal overwrites it.
		owner.pendingUndoIndex = 15;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.iqdInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
