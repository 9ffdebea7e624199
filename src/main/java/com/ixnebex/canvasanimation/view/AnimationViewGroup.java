/*
 * A FrameLayout that hosts animated shapes alongside its child views. Construction wires a
 * TouchHandler and an AnimationDriver to this layout, then runs the subclass's setup. Shapes are
 * drawn in dispatchDraw after the children, so they appear on top, and every touch goes to the
 * touch handler.
 */
package com.ixnebex.canvasanimation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.TouchHandler;
import com.ixnebex.canvasanimation.shape.Shape;

public abstract class AnimationViewGroup extends FrameLayout 
	implements AnimationDriver.ViewHost, TouchHandler.TouchHost {
	
	protected TouchHandler touchHandler;
	private AnimationDriver animator;
	
	public AnimationViewGroup(Context context) {
		super(context);
		init();
	}
	
	public AnimationViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	/**
	 * Called in the constructor.
	 */
	private void init(){
		// A ViewGroup skips its own drawing by default; clearing the flag makes the layout draw.
		this.setWillNotDraw(false);
		this.touchHandler = new TouchHandler(this);
		this.animator = new AnimationDriver(this);
		// setup runs during the constructor chain, before subclass field initializers.
		this.setup();
	}
	
	/**
	 * Called in the init() method.
	 */
	protected abstract void setup();
	
	public final void stopAnimationIfEmpty() { this.animator.stopIfEmpty(); }
	public final void startAnimation() { this.animator.start(); }
	/**
	 * Unlike AnimationView's reset, this also stops the driver before emptying the driver and the
	 * touch handler.
	 */
	public final void resetAnimation() { animator.stop(); animator.clearShapes(); touchHandler.clearShapes(); }

	public final void setAnimatable(Shape s) {
		this.animator.addShape(s);
		touchHandler.addShape(s);
	} 
	
	public final void setAnimatableTarget(Shape s) {
		this.animator.removeShape(s);
		touchHandler.removeShape(s);
	}
	
	@Override
	public void postInvalidate() {
		super.postInvalidate();
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		animator.drawShapes(canvas);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.touchHandler.onTouchEvent(event);
	}
}
