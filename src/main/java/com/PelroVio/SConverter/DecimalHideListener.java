/*
 * Handles a finished swipe-dismiss of the decimal row in NumeralSystemsFragment. It hides the
 * view, marks decimal as hidden, closes the keyboard, and shows an undo message built from the
 * field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class DecimalHideListener implements DismissCallback{
	
	final NumeralSystemsFragment owner;
	
    DecimalHideListener(NumeralSystemsFragment owner) {
        this.owner = owner;
    }
    
	@Override
	public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        owner.decimalHidden = true;
        // Index 0 makes the fragment's onUndo restore the decimal layout and clear decimalHidden.
        owner.selectedIndex = 0;
        owner.hideKeyboard();
        
        owner.undoBar.show(false, owner.decimalField.getHint().toString() + 
        		" " + owner.getActivity().getResources().getString(R.string.hidden), null);
        
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
}
