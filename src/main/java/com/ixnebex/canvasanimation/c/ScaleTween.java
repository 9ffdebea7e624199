/*
 * Eases a shape's scale from a start value to 1 over 600. Built with an explicit scale, it
 * restarts from that scale each time. Built without one, it rereads the target's scale on every
 * reset.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;

public final class ScaleTween extends DurationTween {

	private float startScale, endScale, delta;
	private float current;
	private boolean fromCurrent;
	private int steps;
	
	public ScaleTween(Shape target, float scale, Easing easing) {
		super(target, 600f, easing);
		
		this.startScale = scale;
		this.endScale = 1;
		this.delta = this.endScale - this.startScale;
		this.current = this.startScale;
		this.fromCurrent = false;
		
		this.steps = 1;
	}
	
	public ScaleTween(Shape target, Easing easing) {
		// Because fromCurrent is set, the target's scale is read here and again in every reset.
		this(target, target.getScale(), easing);
		this.fromCurrent = true;
	}

	public final void reset() {
		super.reset();
		if(fromCurrent)
			this.startScale = this.target.getScale();
		this.delta = this.endScale - this.startScale;
		this.current = this.startScale;		
	}
	
	protected final void applyProgress(float f, Shape target) {
		current = this.startScale + this.delta * f;
		target.setScale(current);
	}

}
