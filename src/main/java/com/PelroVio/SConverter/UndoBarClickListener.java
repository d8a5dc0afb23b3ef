/*
 * Undo button handler: it starts the fade, then passes the token to the callback, which still
 * holds it because the fade clears it only at its end.
 */
package com.PelroVio.SConverter;

import android.view.View;

class UndoBarClickListener implements View.OnClickListener {
	final UndoBar undoBar;

	UndoBarClickListener(UndoBar undoBar) {
		this.undoBar = undoBar;
	}

	@Override
	public void onClick(View v) {
		undoBar.hide(false);
		undoBar.callback.onUndo(undoBar.undoToken);
	}
}
