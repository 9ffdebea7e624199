package com.ixnebex.canvasanimation.c.a;

/**
 * Back ease-out: overshoots the end slightly before settling.
 */
public final class BackEaseOut implements Easing {
	
	private static BackEaseOut instance;
	
	/**
	 * Lazily created shared instance.
	 */
	public static BackEaseOut getInstance() {
		if(instance == null) instance = new BackEaseOut();
		return instance;
	}
	
	@Override
	public final float ease(float t, float d) {
		// overshoot amount
		final float c = 1.70158f;
		// Shifts t/d into -1..0, so the curve rises above 1 and settles at exactly 1 at t d.
		return ((t = t / d - 1) * t * ((c + 1) * t + c) + 1);
	}
}
