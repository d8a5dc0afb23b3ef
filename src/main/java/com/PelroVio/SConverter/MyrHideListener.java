/*
 * Hides a dismissed view and sets myrEnabled and a pending undo index of 19. It then closes the
 * keyboard and shows an undo bar built from myrInput's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class MyrHideListener implements DismissCallback {
	final CurrencyConverterFragment owner;

	MyrHideListener(CurrencyConverterFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) { 
		
		view.setVisibility(View.GONE);  	
		
		owner.myrEnabled = true;
		
		// Later dismissals overwrite this shared field.
		owner.pendingUndoIndex = 19;

		owner.hideKeyboard();  	
		
		owner.undoBarController.show(false, CurrencyConverterFragment.myrInput.getHint().toString() + " " + owner.getActivity().getResources()
				.getString(R.string.hidden), null); 					   				
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}  		       
}
