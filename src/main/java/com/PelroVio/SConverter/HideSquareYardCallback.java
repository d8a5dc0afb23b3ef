/*
 * Swipe-dismiss handler for AreaFragment's square-yard row: it hides the row, sets
 * squareYardHidden, leaves pendingUndoIndex 7, closes the keyboard, then shows the undo bar.
 */
package com.PelroVio.SConverter;

import android.view.View;

class HideSquareYardCallback implements DismissCallback {
	final AreaFragment owner;

	HideSquareYardCallback(AreaFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(View view, Object token) {
		view.setVisibility(View.GONE);
		owner.squareYardHidden = true;
		owner.pendingUndoIndex = 7;

		owner.hideKeyboard();

		// Needs a hint and an attached fragment; otherwise this throws after the row is already
		// hidden.
		owner.undoBar.show(
				false,
				AreaFragment.squareYardEditText.getHint().toString()
						+ " "
						+ owner.getActivity().getResources()
								.getString(R.string.hidden),
				null);
	}

	@Override
	public boolean canDismiss(Object token) {
		// Every swipe on this row is allowed to dismiss it.
		return true;
	}
}
