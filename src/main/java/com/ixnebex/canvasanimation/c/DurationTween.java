/*
 * Adds a fixed duration to Tween: the tween is done once elapsed reaches duration, and each
 * applyTo eases elapsed against duration and passes the eased fraction to the subclass's
 * applyProgress, which writes it onto the shape.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;

public abstract class DurationTween extends Tween {

	protected float duration;
	
	public final void setDefaultDuration() {
		this.duration = 600f;
	}
	
	public DurationTween(Shape target, float duration, Easing easing) {
		super(target, easing);
		this.duration = duration;
	}
	
	public DurationTween(Shape target) {
		super(target);
		this.duration = 1000;
	}

	protected final boolean isDone() {
		return this.elapsed >= this.duration;
	}
	
	public final void applyTo(Shape target) {
		// Clamping keeps the easing input at t ≤ d. For example, a 16 ms tick that takes elapsed
		// from 590 to 606 of 600 is eased as 600.
		if(this.elapsed > duration) this.elapsed = duration;
		applyProgress(easing.ease(this.elapsed, this.duration), target);
	}
	
	protected abstract void applyProgress(float f, Shape target);

}
