package com.PelroVio.SConverter;

import android.view.View;

/**
 * Hides the extra-time field and records it as the last one hidden.
 */
class ExtraTimeHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	ExtraTimeHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.extraTimeHidden = true;
		// Index 12 is the highest time hide index.
		fragment.hiddenIndex = 12;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.extraTimeEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	/**
	 * Never refuses a token, so every dismissal reaches onClick.
	 */
	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
