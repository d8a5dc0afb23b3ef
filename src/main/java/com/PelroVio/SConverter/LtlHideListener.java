/*
 * Dismiss handler: the view goes GONE, ltlEnabled becomes true and pendingUndoIndex becomes 18.
 * The keyboard is hidden, then an undo bar shows ltlInput's hint and the hidden text.
 */
package com.PelroVio.SConverter;

import android.view.View;

class LtlHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	LtlHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.ltlEnabled = true;
		
		owner.pendingUndoIndex = 18;

		owner.hideKeyboard();  	
		
		// The flag and index are already set if this line throws.
		owner.undoBarController.show(false, CurrencyConverterFragment.ltlInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
