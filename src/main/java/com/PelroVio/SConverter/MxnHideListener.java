/*
 * Reacts to a dismissal: the view goes GONE, mxnEnabled becomes true and 20 goes into
 * pendingUndoIndex. The keyboard then closes and the undo bar appears.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MxnHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	MxnHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.mxnEnabled = true;
		
		owner.pendingUndoIndex = 20;

		owner.hideKeyboard();  	
		
		// The label comes from mxnInput's hint rather than from the dismissed view.
		owner.undoBarController.show(false, CurrencyConverterFragment.mxnInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
