package com.PelroVio.SConverter;

import android.view.View;

class MicrosecondHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	MicrosecondHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.microsecondHidden = true;
		// Index 1 stands for microseconds as the last hidden field.
		fragment.hiddenIndex = 1;
		fragment.hideKeyboard();
		// The message is the field's hint, one space, then the localized word for hidden.
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.microsecondEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
