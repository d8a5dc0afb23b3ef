/*
 * Delayed task posted by UndoBar.show; running it starts the fade-out.
 */
package com.PelroVio.SConverter;

class UndoBarHideTask implements Runnable {
	final UndoBar undoBar;

	UndoBarHideTask(UndoBar undoBar) {
		this.undoBar = undoBar;
	}

	@Override
	public void run() {
		undoBar.hide(false);
	}
}
