/*
 * On dismissal the view goes GONE, hufEnabled becomes true and 12 goes into pendingUndoIndex, then
 * the keyboard is hidden and the undo bar is shown.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HufHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	HufHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.hufEnabled = true;
		
		owner.pendingUndoIndex = 12;

		owner.hideKeyboard();  	
		
		// The text is the hint, a space, then the hidden string.
		owner.undoBarController.show(false, CurrencyConverterFragment.hufInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
