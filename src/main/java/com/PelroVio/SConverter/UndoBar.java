/*
 * Shows a message bar with an undo button and hides it either at once or by fading out. show
 * stores the message and token, restarts a delayed hide task and brings the bar in. That task, the
 * undo button and outside callers all call hide. The message and token stay set until the bar is
 * fully gone, which happens directly in hide(true) or in UndoBarAnimatorListener when the fade
 * ends.
 */
package com.PelroVio.SConverter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

@SuppressLint("NewApi")
public class UndoBar {
	/**
	 * Show and hide share this single animator, so each one can cancel the other's fade.
	 */
	private final ViewPropertyAnimator animator;
	final UndoCallback callback;
	private final TextView messageView;
	Parcelable undoToken;
	CharSequence undoMessage;
	/**
	 * The Handler is bound to the looper of the thread that builds the bar, so hideTask runs on
	 * that thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable hideTask = new UndoBarHideTask(this);
	final View barView;

	public UndoBar(final View barView, final UndoCallback callback) {
		this.barView = barView;
		animator = this.barView.animate();
		this.callback = callback;

		messageView = (TextView) this.barView.findViewById(R.id.undobar_message);

		final View undoButton = this.barView.findViewById(R.id.undobar_button);
		undoButton.setOnClickListener(new UndoBarClickListener(this));

		// The bar starts gone and fully transparent, with no message or token.
		hide(true);
	}

	public void hide(final boolean immediate) {
		// Drops any pending auto-hide so that it cannot start a second fade later.
		handler.removeCallbacks(hideTask);
		if (immediate) {
			barView.setVisibility(View.GONE);
			barView.setAlpha(0);

			undoMessage = null;
			undoToken = null;
		} else {
			// The message and token are not cleared here; the listener clears them only when the
			// fade ends, so they can still be read while it runs.
			animator.cancel();
			animator.alpha(0)
					.setDuration(
							barView.getResources().getInteger(
									android.R.integer.config_shortAnimTime))
					.setListener(new UndoBarAnimatorListener(this));
		}
	}

	public void show(final boolean immediate, final CharSequence message,
			final Parcelable undoToken) {

		this.undoToken = undoToken;
		undoMessage = message;
		messageView.setText(undoMessage);

		// Restart the auto-hide timer for the new message.
		handler.removeCallbacks(hideTask);
		// The delay comes from the undobar_hide_delay integer resource, in milliseconds.
		handler.postDelayed(
				hideTask,
				barView.getResources().getInteger(
						R.integer.undobar_hide_delay));

		barView.setVisibility(View.VISIBLE);
		// Cancels a fade-out in progress. Its end listener is dropped first, since cancel runs
		// it, and it would set the view GONE and clear the new token.
		animator.setListener(null);
		animator.cancel();
		if (immediate) {
			barView.setAlpha(1);
		} else {
			animator.alpha(1)
					.setDuration(
							barView.getResources().getInteger(
									android.R.integer.config_shortAnimTime))
					.setListener(null);
		}
	}

	// Same as show, under the names some callers use.
	public void showUndoBar(final boolean immediate, final CharSequence message,
			final Parcelable undoToken) {
		show(immediate, message, undoToken);
	}

	public void showMessage(final boolean immediate, final CharSequence message,
			final Parcelable undoToken) {
		show(immediate, message, undoToken);
	}
}
