/*
 * Hides the ounce row after a swipe, sets ounceHidden and pending code 9 on the fragment, then
 * shows an undo bar built from the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class OunceHiddenListener implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.ounceHidden=true;
		fragment.pendingAction=9;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, fragment.ounceEditText.getHint().toString()+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		// Every token may be dismissed, so no swipe is refused.
		return true;
	}
	
	final WeightFragment fragment;
	OunceHiddenListener(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
