/*
 * Moves a shape's left and top from a start point to an end point, which defaults to 0,0. reset
 * starts from wherever the shape currently is, while a repeat restarts from the position captured
 * at construction. On completion the shape is snapped onto the end point.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;

public final class PositionTween extends DurationTween {
	
	private float initialX, initialY;
	protected float startX, startY;
	protected float endX, endY;
	protected float deltaX, deltaY;
	
	public PositionTween(Shape target, Easing easing) {
		this(target, target.getLeft(), target.getTop(), easing);
	}
	
	private PositionTween(Shape target, float x, float y, Easing easing) {
		super(target, 0f, easing);
		this.initialX = x;
		this.initialY = y;
		this.endX = this.endY = 0;
		this.reset();
	}

	public final void reset() {
		super.reset();
		this.startX = this.target.getLeft();
		this.startY = this.target.getTop();
		this.deltaX = this.endX - this.startX;
		this.deltaY = this.endY - this.startY;
	}
		
	/**
	 * This does not call reset, so a repeat replays from the constructed position. For example,
	 * initial (10,20) and end (110,20) give delta (100,0), so left is 60 at f 0.5.
	 */
	protected final void onRepeat() {
		this.startX = this.initialX;
		this.startY = this.initialY;

		this.deltaX = this.endX - this.startX;
		this.deltaY = this.endY - this.startY;

		this.finished = false;
		this.elapsed = 0;
	}
	
	protected final void applyProgress(float f, Shape target) {
		target.setLeft(this.startX + this.deltaX * f);
		target.setTop(this.startY + this.deltaY * f);
	}

	public final void setEnd(float endX, float endY) {
		this.endX = endX;
		this.endY = endY;
		this.reset();
	}
	
	protected final void onComplete() {
		super.onComplete();
		// Snap to the exact end position.
		if(target.getLeft() != endX) target.setLeft(endX);
		if(target.getTop() != endY) target.setTop(endY);
	}
}
