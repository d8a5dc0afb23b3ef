/*
 * Runs when UndoBar.hide(false) finishes fading; it sets the bar GONE and clears the stored
 * message and token.
 */
package com.PelroVio.SConverter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class UndoBarAnimatorListener extends AnimatorListenerAdapter {
	final UndoBar undoBar;

	UndoBarAnimatorListener(UndoBar undoBar) {
		this.undoBar = undoBar;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		undoBar.barView.setVisibility(View.GONE);

		undoBar.undoMessage = null;
		undoBar.undoToken = null;
	}
}
