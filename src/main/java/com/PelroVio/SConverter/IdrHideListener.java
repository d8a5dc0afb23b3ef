/*
 * Dismiss callback that hides the view, sets idrEnabled, records 14 as the pending undo index and
 * shows an undo message built from idrInput's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class IdrHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	IdrHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.idrEnabled = true;
		
		owner.pendingUndoIndex = 14;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.idrInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		// Every token is accepted, so any dismissal goes ahead.
		return true;
	}  		       
}
