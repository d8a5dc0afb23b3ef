/*
 * Hides the stone row after a swipe, sets stoneHidden and pending code 7 on the fragment, then
 * shows an undo bar built from the field's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class StoneHiddenListener implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.stoneHidden=true;
		fragment.pendingAction=7;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, fragment.stoneEditText.getHint().toString()+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		// Every token may be dismissed, so no swipe is refused.
		return true;
	}
	
	final WeightFragment fragment;
	StoneHiddenListener(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
