/*
 * Slows a fling to a stop. Each update turns the current velocity into a move for the listener,
 * then shrinks the velocity by the factor. The fling stops once either axis drops to the threshold
 * or below.
 */
package com.android.mobile.diandao.gestureimageview;

public class FlingAnimation implements Animation {
	private float velocityX, velocityY;
	private float factor = 0.95f;
	private float threshold = 10.0f;
	private FlingAnimationListener listener;

	@Override
	public boolean update(GestureImageView view, long duration) {
		// Duration is read as milliseconds, and the move uses the velocity from before the decay:
		// 1000 px/s over 16 ms gives a 16 px move.
		float durationSeconds = duration / 1000f;
		float moveX = velocityX * durationSeconds;
		float moveY = velocityY * durationSeconds;

		velocityX *= factor;
		velocityY *= factor;

		// Both axes must stay above the threshold, so a fling with one axis near zero ends on its
		// first update. At 0.95 a 1000 px/s velocity lasts 90 updates.
		boolean keepMoving = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;

		if (listener != null) {
			listener.onMove(moveX, moveY);
			if (!keepMoving) {
				listener.onComplete();
			}
		}

		return keepMoving;
	}

	public void setVelocityX(float velocityX) {
		this.velocityX = velocityX;
	}

	public void setVelocityY(float velocityY) {
		this.velocityY = velocityY;
	}

	public void setFactor(float factor) {
		this.factor = factor;
	}

	public void setListener(FlingAnimationListener listener) {
		this.listener = listener;
	}

}
