/*
 * Handles a finished swipe-dismiss of the binary row in NumeralSystemsFragment. It hides the view,
 * marks binary as hidden, closes the keyboard, and shows an undo message built from the field's
 * hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class BinaryHideListener implements DismissCallback{
	
    final NumeralSystemsFragment owner;
	
    BinaryHideListener(NumeralSystemsFragment owner) {
        this.owner = owner;
    }
    
	@Override
	public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        owner.binaryHidden = true;
        // Index 1 makes the fragment's onUndo restore the binary layout and clear binaryHidden.
        owner.selectedIndex = 1;
        owner.hideKeyboard();
        
        owner.undoBar.show(false, owner.binaryField.getHint().toString() + 
        		" " + owner.getActivity().getResources().getString(R.string.hidden), null);
        
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
