package com.PelroVio.SConverter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a card inside a ScrollView be swiped sideways to dismiss it. A horizontal drag moves and
 * fades the card. Released past half its width, or flung fast enough sideways, it slides out, its
 * height collapses and the callback's onDismiss runs; released short, it slides back. The card
 * needs a click listener (even null) so that it keeps receiving the whole gesture.
 */
public class SwipeDismissTouchListener implements View.OnTouchListener {
	private final View view;
	private final Object token;
	private final OnDismissCallback callback;
	private final int touchSlop;
	private final int minFlingVelocity;
	private final int maxFlingVelocity;
	private final long animationTime;

	// Starts at 1 so the fade below never divides by zero.
	private int viewWidth = 1;
	private float downX;
	private float downY;
	private boolean swiping;
	private int swipingSlop;
	private VelocityTracker velocityTracker;

	/**
	 * canDismiss is asked when a touch starts, and false leaves the card where it is. onDismiss
	 * runs after the card has slid out and collapsed; its alpha, translation and height are
	 * restored right after, so the card can be shown again as it was.
	 */
	public interface OnDismissCallback {
		default boolean canDismiss(Object token) {
			return true;
		}

		void onDismiss(View view, Object token);
	}

	/**
	 * The token is handed back unchanged to both callback methods.
	 */
	public SwipeDismissTouchListener(View view, Object token, OnDismissCallback callback) {
		ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
		touchSlop = configuration.getScaledTouchSlop();
		// A fling must be well above the system minimum, so a slow release is not taken for one.
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
		maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
		animationTime = view.getResources().getInteger(android.R.integer.config_shortAnimTime);
		this.view = view;
		this.token = token;
		this.callback = callback;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The card moves under the finger, so the event is shifted back by the card's translation
		// to keep the velocity in steady coordinates.
		event.offsetLocation(view.getTranslationX(), 0);

		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			viewWidth = Math.max(view.getWidth(), 1);
			downX = event.getRawX();
			downY = event.getRawY();
			if (callback.canDismiss(token)) {
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(event);
			}
			// Not consumed, so the card and the ScrollView still see the touch.
			return false;

		case MotionEvent.ACTION_MOVE:
			if (velocityTracker == null) {
				break;
			}
			velocityTracker.addMovement(event);
			float deltaX = event.getRawX() - downX;
			float deltaY = event.getRawY() - downY;
			if (!swiping && Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
				swiping = true;
				swipingSlop = (deltaX > 0 ? touchSlop : -touchSlop);
				// From here on the ScrollView must not take the gesture over for a vertical scroll.
				view.getParent().requestDisallowInterceptTouchEvent(true);
				// The card's own pressed state and pending click are cancelled.
				MotionEvent cancelEvent = MotionEvent.obtain(event);
				cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
				view.onTouchEvent(cancelEvent);
				cancelEvent.recycle();
			}
			if (swiping) {
				float translation = deltaX - swipingSlop;
				view.setTranslationX(translation);
				// Fully faded at half the width, where a release dismisses.
				view.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(translation) / viewWidth)));
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
			if (velocityTracker == null) {
				break;
			}
			float upDeltaX = event.getRawX() - downX;
			velocityTracker.addMovement(event);
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity();
			float absVelocityX = Math.abs(velocityX);
			float absVelocityY = Math.abs(velocityTracker.getYVelocity());
			boolean dismiss = false;
			boolean dismissRight = false;
			if (swiping && Math.abs(upDeltaX) > viewWidth / 2) {
				dismiss = true;
				dismissRight = upDeltaX > 0;
			} else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
					&& absVelocityY < absVelocityX) {
				// A fling dismisses only in the direction the card was dragged.
				dismiss = (velocityX < 0) == (upDeltaX < 0);
				dismissRight = velocityX > 0;
			}
			boolean consumed = swiping;
			if (dismiss) {
				view.animate()
						.translationX(dismissRight ? viewWidth : -viewWidth)
						.alpha(0f)
						.setDuration(animationTime)
						.setListener(new AnimatorListenerAdapter() {
							@Override
							public void onAnimationEnd(Animator animation) {
								performDismiss();
							}
						});
			} else if (swiping) {
				slideBack();
			}
			resetGesture();
			return consumed;

		case MotionEvent.ACTION_CANCEL:
			if (velocityTracker == null) {
				break;
			}
			slideBack();
			resetGesture();
			break;
		}
		return false;
	}

	private void slideBack() {
		view.animate()
				.translationX(0f)
				.alpha(1f)
				.setDuration(animationTime)
				.setListener(null);
	}

	private void resetGesture() {
		velocityTracker.recycle();
		velocityTracker = null;
		downX = 0;
		downY = 0;
		swiping = false;
	}

	/**
	 * Collapses the card's height to 1 px, calls onDismiss, then puts back the alpha, the
	 * translation and the LayoutParams height the card had before (usually wrap_content).
	 */
	private void performDismiss() {
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		final int originalLayoutHeight = params.height;
		ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), 1).setDuration(animationTime);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				callback.onDismiss(view, token);
				view.setAlpha(1f);
				view.setTranslationX(0f);
				params.height = originalLayoutHeight;
				view.setLayoutParams(params);
			}
		});

		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				params.height = (Integer) valueAnimator.getAnimatedValue();
				view.setLayoutParams(params);
			}
		});

		animator.start();
	}
}
