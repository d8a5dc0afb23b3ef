/*
 * Hides the extra mass row after a swipe, flagging it on the shared WeightFragment with pending
 * code 12 and announcing it in the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class ExtraMassHiddenListener implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.extraMassHidden=true;
		fragment.pendingAction=12;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, fragment.extraMassEditText.getHint().toString()+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		// Every token may be dismissed, so no swipe is refused.
		return true;
	}
	
	final WeightFragment fragment;
	ExtraMassHiddenListener(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
