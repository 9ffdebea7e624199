/*
 * The values are read from and written to the target's X and Y scale: each tick sets both to start
 * plus delta times the eased fraction. The three-argument form starts from the target's current
 * scales, rereads them on each reset, and ends at 0,0.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;

public final class TranslateTween extends DurationTween {

	private float startX, startY;
	private float endX, endY;
	private float deltaX, deltaY;
	private float currentX, currentY;
	private boolean fromCurrent;
	private int steps;
	
	public TranslateTween(Shape target, float startX, float startY, float endX, float endY, float duration, Easing easing) {
		super(target, duration, easing);
		
		this.endX = endX;
		this.startX = startX;
		this.endY = endY;
		this.startY = startY;
		this.deltaX = endX - startX;
		this.deltaY = endY - startY;
		this.currentX = startX;
		this.currentY = startY;
		this.fromCurrent = false;
		
		this.steps = 1;
	}
	
	public TranslateTween(Shape target, float duration, Easing easing) {
		this(target, target.getScaleX(), target.getScaleY(), 0f, 0f, duration, easing);
		this.fromCurrent = true;
	}
	
	public final void reset() {
		super.reset();
		if(fromCurrent) {
			this.startX = this.target.getScaleX();
			this.startY = this.target.getScaleY();
		}
		this.deltaX = endX - startX;
		this.deltaY = endY - startY;
		this.currentX  = startX;
		this.currentY = startY;		
	}
	
	protected final void applyProgress(float f, Shape target) {
		currentX = startX + deltaX * f;
		currentY = startY + deltaY * f;
		target.setScaleXY(currentX, currentY);
	}
	
	/**
	 * Only stores the end point. The deltas pick it up on the next reset, so a running tween keeps
	 * its old end until then.
	 */
	public final void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
	}

}
