/*
 * Handles a swipe dismissal of the acre row: sets the dismissed view to GONE, sets acreHidden on
 * the AreaFragment, stores 6 in pendingUndoIndex, closes the keyboard and shows the undo bar with
 * the acre field's hint followed by the hidden string.
 */
package com.PelroVio.SConverter;

import android.view.View;

class AcreHideListener implements DismissCallback {
	final AreaFragment host;

    AcreHideListener(final AreaFragment host) {
        this.host = host;
	}

    @Override
    public void onDismiss(final View v, final Object token) {
		v.setVisibility(View.GONE);
		host.acreHidden = true;
		host.pendingUndoIndex = 6;
		host.hideKeyboard();
		host.undoBar.showUndoBar(
				false,
				AreaFragment.acreEditText.getHint().toString() + " " + host.getActivity().getResources().getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(final Object token) {
		return true;
	}
}
