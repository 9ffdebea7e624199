/*
 * Maps t over d onto a bounce curve that reaches 1 in four parabolic pieces; for example, t/d 0.5
 * falls in the second piece and gives 7.5625 × 0.0455² + 0.75 = 0.765625. getInstance lazily
 * creates one shared instance.
 */
package com.ixnebex.canvasanimation.c.a;

/**
 * Bounce ease-out.
 */
public final class BounceEaseOut implements Easing {

	private static BounceEaseOut instance;
	
	public static BounceEaseOut getInstance() {
		if(instance == null) instance = new BounceEaseOut();
		return instance;
	}
	
	private final float _easeOutBounce(float t, float d) { 
		if ((t /= d) < (1 / 2.75f)) {
			return (7.5625f * t * t);
		} else if (t < (2 / 2.75f)) {
			return (7.5625f * (t -= (1.5f / 2.75f)) * t + 0.75f);
		} else if (t < (2.5f / 2.75f)) {
			return (7.5625f * (t -= (2.25f / 2.75f)) * t + 0.9375f);
		} else {
			return (7.5625f * (t -= (2.625f / 2.75f)) * t + 0.984375f);
		}
	}
	
	@Override
	public final float ease(float t, float d) {
		return _easeOutBounce(t,d);
	}

}
