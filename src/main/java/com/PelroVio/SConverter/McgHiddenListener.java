/*
 * Reacts to a swipe-dismiss in WeightFragment by hiding the view and setting mcgHidden. It also
 * stores pending action code 4, closes the keyboard, and shows an undo message built from the
 * static mcg field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class McgHiddenListener implements DismissCallback{
	
    final WeightFragment owner;

    McgHiddenListener(WeightFragment owner) {
        this.owner = owner;
    }

	
	@Override
	public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        owner.mcgHidden = true;
        owner.pendingAction = 4;
        owner.hideKeyboard();
        owner.undoBar.show(false, WeightFragment.mcgEditText.getHint().toString() +
        		" " + owner.getActivity().getResources().getString(R.string.hidden), null);
        
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}
	
}
