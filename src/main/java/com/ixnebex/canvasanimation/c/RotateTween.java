/*
 * Spins the target from 0 to 360 degrees over the default 1000 duration with linear easing; a
 * repeat resets elapsed and spins again.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;

public final class RotateTween extends DurationTween {
	
	private float from, to;
	
	public RotateTween(Shape target) {
		super(target);
		this.from = 0;
		this.to = 360;
	}

	protected final void onRepeat() {
		super.onRepeat();
	}

	protected final void applyProgress(float f, Shape target) {
		target.setRotation(from + (to - from) * f);
	}
}
