/*
 * On dismissal the view is hidden, nzdEnabled is set and 21 is stored as the pending undo index.
 * The keyboard is then closed and an undo bar shown.
 */
package com.PelroVio.SConverter;

import android.view.View;

class NzdHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	NzdHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.nzdEnabled = true;
		
		owner.pendingUndoIndex = 21;

		owner.hideKeyboard();  	
		
		// A null hint throws after the changes above.
		owner.undoBarController.show(false, CurrencyConverterFragment.nzdInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
