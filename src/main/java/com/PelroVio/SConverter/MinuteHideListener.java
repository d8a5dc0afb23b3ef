package com.PelroVio.SConverter;

import android.view.View;

class MinuteHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	MinuteHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.minuteHidden = true;
		// Index 4 stands for minutes. Nanoseconds through minutes take 0 to 4 in unit order.
		fragment.hiddenIndex = 4;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.minuteEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
