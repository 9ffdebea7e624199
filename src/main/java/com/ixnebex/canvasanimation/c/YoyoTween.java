/*
 * Swings the target's scale between 0 and 1 without end. The first run grows it from 0, and each
 * repeat's reset flips direction and base; for example, at f 0.25 the shrinking pass gives 1 -
 * 0.25 = 0.75.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Linear;

public final class YoyoTween extends DurationTween {

	private final float low = 0, high = 1;
	private final float range = high - low; 
	private float base, current;
	private int direction;
	
	public YoyoTween(Shape target, float duration) {
		super(target, duration, Linear.getInstance());
		this.base = 0;
		this.direction = 1;
	
		this.repeating = true;		
	}
	
	/**
	 * Direction 1 makes the next reset flip to a shrink from 1.
	 */
	public final void resetDirection() {
		this.direction = 1;
	}
	
	public final void reset() {
		super.reset();
		if(this.direction == 1) {
			this.direction = -1;
			this.base = high;
		} else {
			this.direction = 1;
			this.base = low;
		}		
	}
	
	protected final void applyProgress(float f, Shape target) {
		current = base + this.direction * range * f;
		target.setScale(current);
	}
}
