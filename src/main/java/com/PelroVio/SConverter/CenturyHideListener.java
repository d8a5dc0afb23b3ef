package com.PelroVio.SConverter;

import android.view.View;

/**
 * Hides the century field and records it as the last one hidden, so it can be restored.
 */
class CenturyHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	CenturyHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.centuryHidden = true;
		// Index 11 stands for centuries. It replaces whatever index an earlier hide stored, since
		// only one is kept.
		fragment.hiddenIndex = 11;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.centuryEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(final Object token) {
		return true;
	}
}
