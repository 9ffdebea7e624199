/*
 * Base of every animation step. The owner calls update on each tick, which adds the tick to
 * elapsed, lets the subclass apply it to the target, and reports start, update and end to an
 * optional listener. On completion a repeating tween calls onRepeat, which by default resets
 * elapsed, while a one-shot tween marks itself finished and ignores later updates until reset.
 */
package com.ixnebex.canvasanimation.c;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.a.Easing;
import com.ixnebex.canvasanimation.c.a.Linear;

public abstract class Tween {

	protected boolean finished, repeating;
	protected float elapsed;
	protected Shape target;
	protected Easing easing;
	protected ShapeActionListener listener;
	
	public final void setListener(ShapeActionListener l) {
		listener = l;
	}
	
	public Tween(Shape target) {
		this(target, Linear.getInstance());
	}
	
	public Tween(Shape target, Easing easing) {
		this.target = target;
		this.easing = easing;
		this.repeating = false;
		this.finished = false;
		this.elapsed = 0;
	}
	
	public void reset() {
		this.finished = false;
		this.elapsed = 0;
	}
	
	public final void update(long it, Shape parent) {
		if(this.finished) return;
		
		// elapsed is 0 before the first tick of each run (after construction, reset or repeat),
		// which is when onStart fires.
		if(this.elapsed == 0 && listener != null) {
			listener.onStart(parent, this);
		}
		
		this.elapsed += it;
		this.applyTo(this.target);
		
		if(listener != null) listener.onUpdate(this.target, this.elapsed, this);
		
		if(isDone()) {
			onComplete();
			
			if(this.repeating) {
				onRepeat();
			} else {
				this.finished = true;
				if(listener != null) listener.onEnd(parent, this);
			}
		}
	}
	
	protected void onRepeat() {
		this.reset();
	}
	
	protected void onComplete() {
		
	}

	public final void enableRepeat() {
		this.repeating = true;
	}
	
	public final void setTarget(Shape target) {
		this.target = target;
	}
	
	public abstract void applyTo(Shape target);
	protected abstract boolean isDone();
}
