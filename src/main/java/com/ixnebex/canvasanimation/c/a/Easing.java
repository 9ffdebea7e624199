/*
 * Turns elapsed time t of a duration d into the progress fraction that tweens scale their deltas
 * by.
 */
package com.ixnebex.canvasanimation.c.a;

public interface Easing {
	public float ease(float t, float d);
}
