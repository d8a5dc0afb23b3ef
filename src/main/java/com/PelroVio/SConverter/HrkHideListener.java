/*
 * Handles a dismissal: the view is removed from layout, hrkEnabled is set, the keyboard is hidden
 * and an undo bar shows hrkInput's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HrkHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	HrkHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.hrkEnabled = true;
		
		// The shared field keeps only the latest listener's number.
		owner.pendingUndoIndex = 8;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.hrkInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
