/*
 * Dismiss callback: the view is set GONE, inrEnabled is set true and 13 is stored for undo. The
 * keyboard then closes and the undo bar shows inrInput's hint plus the hidden text.
 */
package com.PelroVio.SConverter;

import android.view.View;

class InrHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	InrHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.inrEnabled = true;
		
		owner.pendingUndoIndex = 13;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.inrInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
