/*
 * Reacts to a dismissal by taking the view out of layout, setting ilsEnabled and pendingUndoIndex,
 * closing the keyboard and showing an undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class IlsHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	IlsHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.ilsEnabled = true;
		
		owner.pendingUndoIndex = 16;

		owner.hideKeyboard();  	
		
		// A null hint throws here, after the flag and index have already changed.
		owner.undoBarController.show(false, CurrencyConverterFragment.ilsInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
