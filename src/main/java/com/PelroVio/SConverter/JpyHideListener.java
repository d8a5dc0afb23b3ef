/*
 * Hides a dismissed view and sets jpyEnabled and pendingUndoIndex to 17. It then hides the
 * keyboard and shows an undo bar naming jpyInput's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class JpyHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	JpyHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.jpyEnabled = true;
		
		owner.pendingUndoIndex = 17;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.jpyInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		// No token is refused, so any dismissal goes ahead.
		return true;
	}  		       
}
