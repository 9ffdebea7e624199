/*
 * Drives a view's alpha and visibility from a shape's tween without drawing anything. fadeIn and
 * fadeOut reset the shape and add a linear range tween of length 350 between two alpha values.
 * Each tween update copies the shape's alpha onto the view, and start and end events go to the
 * listener given to the most recent fade call.
 */
package net.telrero.browsermini.view.tabmanager;

import android.graphics.Canvas;
import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.RangeTween;
import com.ixnebex.canvasanimation.c.Tween;
import com.ixnebex.canvasanimation.c.TranslateTween;
import com.ixnebex.canvasanimation.c.a.BounceEaseOut;
import com.ixnebex.canvasanimation.c.a.Linear;

import net.telrero.browsermini.util.Logger;

public final class ViewFadeAnimator extends Shape implements
		ShapeActionListener {
	private View view;
	private final TranslateTween alphaAnimation;
	private final RangeTween visibilityAnimation;
	private ShapeActionListener listener;

	public ViewFadeAnimator(View view) {
		this.view = view;
		alphaAnimation = new TranslateTween(this, 350.0F, BounceEaseOut
				.getInstance());
		alphaAnimation.setListener(this);
		// Both tweens report back to this object, which forwards them to the current listener.
		visibilityAnimation = new RangeTween(this, 0.0F, 0.0F, 350.0F, Linear
				.getInstance());
		visibilityAnimation.setListener(this);
	}

	public void fadeIn(ShapeActionListener listener) {
		// Fades from alpha 0 to 1; fadeOut runs the same path from 1 to 0.
		animateAlpha(0, 0, 1, 1, 0, 1, listener);

	}

	public void fadeOut(ShapeActionListener listener) {
		animateAlpha(1, 1, 0, 0, 1, 0, listener);
	}

	/**
	 * Resets the shape state and runs the alpha range tween from alpha to
	 * lastAlpha, reporting to the given listener.
	 */
	private void animateAlpha(float startX, float startY, float endX,
			float endY, float alpha, float lastAlpha,
			ShapeActionListener listener) {
		this.listener = listener;
		// The view takes the starting alpha at once, so a fade-in starts fully transparent even
		// before the first update.
		view.setAlpha(alpha);

		scaleX = startX;
		scaleY = startY;
		this.alpha = alpha;
		// Both tweens are taken off before the range tween is added again, so a new fade replaces
		// a running one rather than running beside it.
		removeAction(alphaAnimation);
		removeAction(visibilityAnimation);
		alphaAnimation.setEnd(endX, endY);
		this.alpha = alpha;
		visibilityAnimation.setRange(alpha, lastAlpha);
		addAction(visibilityAnimation);
	}

	@Override
	public final void draw(Canvas canvas) {
		// Do nothing
	}

	@Override
	public final void onStart(Shape shape, Tween tween) {
		if (listener != null) {
			listener.onStart(shape, tween);
		}
	}

	@Override
	public final void onUpdate(Shape shape, float progress, Tween tween) {
		Logger.log("view " + view + " alpha " + view.getAlpha());
		view.setAlpha(shape.getAlpha());
		// Only an alpha of exactly 0 makes the view INVISIBLE; any other value, however small,
		// keeps it VISIBLE.
		if (shape.getAlpha() == 0) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onEnd(Shape shape, Tween tween) {
		if (listener != null) {
			listener.onEnd(shape, tween);
			// The listener is dropped after one end so a later tween does not report to an earlier
			// caller.
			listener = null;
		}
	}

	@Override
	protected final void onDispose() {
		super.onDispose();
		view = null;
	}
}
