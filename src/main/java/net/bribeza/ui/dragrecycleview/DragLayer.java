/*
 * A view group that hosts dragging. It forwards touch interception and handling to one
 * DragController and passes drop-target and listener registration to it. It also converts child
 * positions into its own coordinates for the drag animation. Once a drag runs,
 * onInterceptTouchEvent returns true, and Android then routes the rest of the gesture to
 * onTouchEvent.
 */
package net.bribeza.ui.dragrecycleview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.view.AnimationViewGroup;

import net.bribeza.ui.dragrecycleview.animation.DragViewAnimation;

public class DragLayer extends AnimationViewGroup {
	public final void addDropListener(DropListener l) {
		dragController.addDropListener(l);
	}

	public interface DropListener {
		void onDragFinished();
	}

	private DragController dragController;

	public DragLayer(Context context) {
		super(context);
	}

	/**
	 * Creates the scratch array and the controller that every touch, drag and registration method
	 * here uses.
	 */
	@Override
	protected final void setup() {
		scratchLocation = new int[2];
		dragController = new DragController(DragLayer.this);
	}

	public final void startDrag(View v, DragEndListener listener) {
		dragController.startDrag(v, listener);
	}

	/**
	 * Ends any current drag: it removes the drag shape and notifies the drop listeners.
	 */
	public final void init() {
		dragController.endDrag();
	}

	/**
	 * Taking focus first, then letting the controller decide whether to steal the gesture.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		requestFocus();
		return dragController.interceptTouch(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return dragController.onTouch(ev);
	}

	public DragLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int[] scratchLocation;

	/**
	 * Returns a rectangle at the view's root position whose size is scaled. For example, location
	 * (40,60), measured size 100x50 and scale 0.5 give (40,60,90,85).
	 */
	public final float computeScaledBounds(View v, Rect rect) {
		scratchLocation[0] = 0;
		scratchLocation[1] = 0;
		float scale = mapToRoot(v, scratchLocation);

		rect.set(scratchLocation[0],
				scratchLocation[1],
				(int) (scratchLocation[0] + v.getMeasuredWidth() * scale),
				(int) (scratchLocation[1] + v.getMeasuredHeight() * scale));
		return scale;
	}

	/**
	 * Resetting to the origin maps the view's top-left corner; the return value is the accumulated
	 * horizontal scale.
	 */
	public final float computeRootLocation(View v, int[] loc) {
		loc[0] = 0;
		loc[1] = 0;
		return mapToRoot(v, loc);
	}

	private float mapToRoot(View v, int[] loc) {
		return ViewGeometry.mapToAncestor(v, this, loc);
	}

	/**
	 * Computes where v sits in this layer and animates the drag shape back to that spot.
	 */
	public final void beginDrag(DragViewAnimation info,
			View v) {
		computeRootLocation(v, scratchLocation);
		dragController.prepareDrag(info, v, scratchLocation);
	}

	public final void addShape(Shape s) {
		setAnimatable(s);
	}

	public final void removeShape(Shape s) {
		setAnimatableTarget(s);
	}

	/**
	 * Redraws the layer once, outside the frame loop.
	 */
	public final void doFrame() {
		invalidate();
	}

	public final void addDropTarget(DropTarget t) {
		dragController.addDropTarget(t);
	}

	public final void removeDropTarget(DropTarget t) {

		dragController.removeDropTarget(t);
	}
}
