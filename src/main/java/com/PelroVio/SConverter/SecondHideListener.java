package com.PelroVio.SConverter;

import android.view.View;

class SecondHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	SecondHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		// A static flag, so the hidden state is shared by every instance of the fragment.
		TimeConverterFragment.secondHidden = true;
		// Index 3 stands for seconds.
		fragment.hiddenIndex = 3;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.secondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
