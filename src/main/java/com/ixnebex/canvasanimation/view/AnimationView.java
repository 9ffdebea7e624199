/*
 * A custom View that hosts animated shapes. Each constructor builds a TouchHandler and an
 * AnimationDriver bound to this view, then calls the subclass's setup. Registered shapes go to
 * both, so the driver draws them after the view's own drawing and they receive touches. When touch
 * interception is turned off, default View handling runs instead.
 */
package com.ixnebex.canvasanimation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.TouchHandler;
import com.ixnebex.canvasanimation.shape.Shape;

public abstract class AnimationView extends View 
	implements AnimationDriver.ViewHost, TouchHandler.TouchHost {
	
	protected TouchHandler touchHandler;
	private AnimationDriver animator;
	private boolean interceptTouch;
	
	public AnimationView(Context context) {
		super(context);
		init(context);
	}
	
	public AnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Called in the constructor.
	 */
	private void init(Context c){
		this.interceptTouch = true;
		
		// Clears the will-not-draw flag so onDraw is called.
		this.setWillNotDraw(false);
		this.touchHandler = new TouchHandler(this);
		this.animator = new AnimationDriver(this);
		// setup runs inside the View constructor, before any subclass field initializers, so
		// subclass fields are still at their defaults there.
		this.setup(c);
	}
	
	
	
	/**
	 * Lets touch events fall through to the default View handling.
	 */
	public final void disableTouchIntercept() { this.interceptTouch = false; }
	
	/**
	 * Called in the init() method.
	 */
	protected abstract void setup(Context c);
	
	public final void startAnimation() { this.animator.start(); }
	public final void stopAnimation() { this.animator.stop(); }

	public final void setAnimatable(Shape s) {
		this.animator.addShape(s);
		this.touchHandler.addShape(s);
	}
	
	/**
	 * Removes the shape from both the driver and the touch handler.
	 */
	public final void setAnimatableTarget(Shape s) {
		this.animator.removeShape(s);
		touchHandler.removeShape(s);
	}
	
	public final void resetAnimation() {
		this.animator.clearShapes();	
		touchHandler.clearShapes();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		animator.drawShapes(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.interceptTouch == false ? super.onTouchEvent(event) : this.touchHandler.onTouchEvent(event);
	}
}
