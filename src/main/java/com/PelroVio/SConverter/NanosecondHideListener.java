package com.PelroVio.SConverter;

import android.view.View;

class NanosecondHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	NanosecondHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.nanosecondHidden = true;
		// Index 0 stands for nanoseconds. Only the most recent hide is recorded, because each hide
		// overwrites this single index.
		fragment.hiddenIndex = 0;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.nanosecondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
