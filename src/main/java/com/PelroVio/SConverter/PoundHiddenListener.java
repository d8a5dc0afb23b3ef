/*
 * Hides the pound row after a swipe, sets poundHidden and pending code 8 on the fragment, then
 * shows an undo bar built from the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class PoundHiddenListener implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.poundHidden=true;
		fragment.pendingAction=8;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, fragment.poundEditText.getHint().toString()+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		// Every token may be dismissed, so no swipe is refused.
		return true;
	}
	
	final WeightFragment fragment;
	PoundHiddenListener(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
