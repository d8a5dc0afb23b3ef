/*
 * Hides the combined stones and pounds row after a swipe, setting both stoneHidden and poundHidden
 * with the single pending code 11.
 */
package com.PelroVio.SConverter;

import android.view.View;

class StonesPoundsHiddenHandler implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.stoneHidden=true;
		fragment.poundHidden=true;
		fragment.pendingAction=11;
		fragment.hideKeyboard();
		// The message uses a fixed label instead of a field hint, followed by the localized hidden
		// word.
		fragment.undoBar.show(false, "Stones & Pounds"+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		return true;
	}
	
	final WeightFragment fragment;
	StonesPoundsHiddenHandler(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
