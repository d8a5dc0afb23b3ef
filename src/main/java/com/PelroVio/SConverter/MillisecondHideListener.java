package com.PelroVio.SConverter;

import android.view.View;

class MillisecondHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	MillisecondHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		// GONE rather than INVISIBLE, so the row gives up its layout space and leaves no gap.
		v.setVisibility(View.GONE);
		TimeConverterFragment.millisecondHidden = true;
		// Index 2 stands for milliseconds as the last hidden field.
		fragment.hiddenIndex = 2;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.millisecondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
