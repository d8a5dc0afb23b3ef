/*
 * Reacts to a swipe-dismiss in WeightFragment by hiding the view and setting longtonHidden. It
 * also stores pending action code 5, closes the keyboard, and shows an undo message built from the
 * static longton field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class LongtonHiddenListener implements DismissCallback{
	
    final WeightFragment owner;
	
    LongtonHiddenListener(WeightFragment owner) {
        this.owner = owner;
    }
    
	@Override
	public void onDismiss(View view, Object token) {
        view.setVisibility(View.GONE);
        owner.longtonHidden = true;
        owner.pendingAction = 5;
        owner.hideKeyboard();
        owner.undoBar.show(false, WeightFragment.longtonEditText.getHint().toString()
        		+ " " + owner.getActivity().getResources().getString(R.string.hidden), null);
	}

	@Override
	public boolean canDismiss(Object token) {
		return true;
	}

}
