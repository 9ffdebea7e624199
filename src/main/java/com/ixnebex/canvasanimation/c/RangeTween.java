/*
 * Eases the target's alpha from start to end over the given duration, writing start plus delta
 * times the eased fraction.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;

public final class RangeTween extends DurationTween {

	private float start, end, delta;
	
	public RangeTween(Shape target, float start, float end, float duration, Easing esaing) {
		super(target, duration, esaing);
		this.start = start;
		this.end = end;
		this.delta = end - start;
	}

	public final void reset() {
		super.reset();
		delta = end - start;
	}
	
	protected final void applyProgress(float f, Shape target) {
		target.setAlpha(start + delta * f);		
	}
	
	/**
	 * Stores the bounds only; delta is recomputed from them on the next reset.
	 */
	public final void setRange(float start, float end) {
		this.start = start;
		this.end = end;
	}
}
