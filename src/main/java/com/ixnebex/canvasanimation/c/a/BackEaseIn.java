package com.ixnebex.canvasanimation.c.a;

/**
 * Back ease-in: pulls back slightly before moving forward.
 */
public final class BackEaseIn implements Easing {

	@Override
	public final float ease(float t, float d) {
		// overshoot amount
		final float c = 1.70158f;
		
		// Dips below 0 midway: t/d 0.5 gives about -0.088.
		return (t /= d) * t * ((c + 1) * t - c);
	}
}
