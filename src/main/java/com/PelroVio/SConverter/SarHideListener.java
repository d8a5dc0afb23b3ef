/*
 * Handles a dismissal by hiding the view, setting sarEnabled and storing 37 in pendingUndoIndex.
 * It then closes the keyboard and shows an undo bar with sarInput's hint.
 */
package com.PelroVio.SConverter;

import android.view.View;

class SarHideListener implements DismissCallback
{
	final CurrencyConverterFragment fragment;
	
	SarHideListener(CurrencyConverterFragment currencyconverterfragment)
	{
		fragment = currencyconverterfragment;
	}

	@Override
	public void onDismiss(View view, Object obj)
	{
		// The row also gives up its layout space.
		view.setVisibility(View.GONE);
		fragment.sarEnabled = true;
		// Each later dismissal overwrites this field.
		fragment.pendingUndoIndex = 37;
		fragment.hideKeyboard();
		fragment.undoBarController.showUndoBar(false, (new StringBuilder(String.valueOf(CurrencyConverterFragment.sarInput.getHint().toString()))).append(" ").append(fragment.getActivity().getResources().getString(R.string.hidden)).toString(), null);
	}

	@Override
	public boolean canDismiss(Object obj)
	{
		return true;
	}
}
