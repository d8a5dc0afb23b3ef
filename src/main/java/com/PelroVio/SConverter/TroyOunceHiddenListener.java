package com.PelroVio.SConverter;

import android.view.View;

/**
 * Hides the troy ounce row after a swipe, sets troyOunceHidden and pending code 10 on the
 * fragment, then shows an undo bar built from the field's hint.
 */
class TroyOunceHiddenListener implements DismissCallback{

	@Override
	public void onDismiss(View view,Object token) {
		view.setVisibility(View.GONE);	
		fragment.troyOunceHidden=true;
		fragment.pendingAction=10;
		fragment.hideKeyboard();
		fragment.undoBar.show(false, fragment.troyOunceEditText.getHint().toString()+" "+fragment.getActivity().getResources().getString(R.string.hidden),null);	
	}
	
	@Override
	public boolean canDismiss(Object token){
		// Every token may be dismissed, so no swipe is refused.
		return true;
	}
	
	final WeightFragment fragment;
	TroyOunceHiddenListener(WeightFragment massFragment) {
		fragment = massFragment;
	}
	
}
