package com.PelroVio.SConverter;

import android.view.View;

/**
 * Hides the decade field and records it as the last one hidden, so it can be restored.
 */
class DecadeHideListener implements DismissCallback {
	final TimeConverterFragment fragment;

	DecadeHideListener(TimeConverterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v, final Object token) {
		v.setVisibility(View.GONE);
		TimeConverterFragment.decadeHidden = true;
		// Index 10 stands for decades. The time hide listeners use 0 for nanoseconds up to 12 for
		// extra time.
		fragment.hiddenIndex = 10;
		fragment.hideKeyboard();
		fragment.undoBar.showUndoBar(
				false,
				TimeConverterFragment.decadeEditText.getHint().toString() + " "
						+ fragment.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canHandle(Object token) {
		return true;
	}
}
