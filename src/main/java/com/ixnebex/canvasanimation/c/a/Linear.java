package com.ixnebex.canvasanimation.c.a;

/**
 * Linear easing: progress grows evenly with time.
 */
public final class Linear implements Easing {

	private static Linear instance;

	/**
	 * Lazily created shared instance.
	 */
	public static Linear getInstance() {
		if(instance == null) instance = new Linear();
		return instance;
	}

	@Override
	public final float ease(float t, float d) {
		return t / d;
	}
}
