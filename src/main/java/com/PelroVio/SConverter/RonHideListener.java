/*
 * Dismiss callback: it sets the view GONE, ronEnabled true and pendingUndoIndex 25, then hides the
 * keyboard and shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class RonHideListener implements DismissCallback
{
	final CurrencyConverterFragment fragment;
	
	RonHideListener(CurrencyConverterFragment currencyconverterfragment)
	{
		fragment = currencyconverterfragment;
	}

	@Override
	public void onDismiss(View view, Object obj)
	{
		// The row also gives up its layout space.
		view.setVisibility(View.GONE);
		fragment.ronEnabled = true;
		fragment.pendingUndoIndex = 25;
		fragment.hideKeyboard();
		// The text is ronInput's hint, a space and the hidden string; a detached fragment fails
		// here, after the state is set.
		fragment.undoBarController.showUndoBar(false, (new StringBuilder(String.valueOf(CurrencyConverterFragment.ronInput.getHint().toString()))).append(" ").append(fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
	}

	@Override
	public boolean canDismiss(Object obj)
	{
		return true;
	}
}
