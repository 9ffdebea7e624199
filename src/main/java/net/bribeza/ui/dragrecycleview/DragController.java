/*
 * Drives a drag gesture inside a DragLayer. startDrag hides the picked view and adds a
 * DragViewAnimation shape that follows the finger, offset so the grab point stays under it. Each
 * move hit-tests the registered DropTargets and calls onDragOver on the one under the finger. On
 * release, the target under the point, or else the last hovered one, gets onDrop, and onDragEnd is
 * called on the object dragInfo reports. prepareDrag animates the shape to a location; when that
 * tween ends, the hidden view is shown again and endDrag notifies the DropListeners.
 */
package net.bribeza.ui.dragrecycleview;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.ixnebex.canvasanimation.callback.ShapeActionListener;
import com.ixnebex.canvasanimation.shape.Shape;
import com.ixnebex.canvasanimation.c.Tween;

import net.bribeza.ui.dragrecycleview.animation.DragViewAnimation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DragController implements ShapeActionListener {
	private DragViewAnimation dragInfo;
	private DragLayer dragLayer;
	private Rect hitRect;
	private int[] location;
	/**
	 * Searched from the last added to the first, so a later target wins where targets overlap;
	 * each entry must also be a View.
	 */
	private ArrayList<DropTarget> dropTargets;
	/**
	 * The target last hovered. It receives the drop when the release point hits no target, and it
	 * receives the drag on ACTION_CANCEL.
	 */
	private DropTarget lastTarget;
	/**
	 * A weak reference, so the hidden item is not kept alive just to be made visible again in
	 * onEnd.
	 */
	private WeakReference<View> draggedViewRef;
	private List<DragLayer.DropListener> dropListeners;
	public DragController(DragLayer dragLayer) {

		this.dragLayer = dragLayer;

		this.dragInfo = new DragViewAnimation();
		visibleRect = new Rect();
		hitRect = new Rect();
		location = new int[2];
		dropTargets = new ArrayList<DropTarget>();
		dropListeners = new ArrayList<DragLayer.DropListener>();
	}

	public final void startDrag(View dragView, DragEndListener listener) {
		initializeDragInfo(listener, dragView);

	}

	/**
	 * Needs downX and downY from an earlier ACTION_DOWN. For example, a view at (100,200) in the
	 * layer, touched at (130,215), gives a grab offset of (-30,-15).
	 */
	private void initializeDragInfo(DragEndListener listener, View target) {
		int[] loc = new int[2];

		ViewGeometry.mapToAncestor(target, dragLayer, loc);

		dragInfo.startDrag(target, loc, listener);
		dragLayer.addShape(dragInfo);
		dragging = true;
		grabOffsetX = loc[0] - downX;
		grabOffsetY = loc[1] - downY;
		target.setVisibility(View.INVISIBLE);// 拖拽时原来item不可见

		dragLayer.startAnimation();
		moveTo(downX, downY);
		for (DragLayer.DropListener l : dropListeners) {
		}
	}

	private int grabOffsetX, grabOffsetY;
	private boolean dragging;

	/**
	 * Records the clamped down point. On ACTION_UP during a drag, it drops at that recorded point.
	 * It returns dragging, so once startDrag has run, the layer intercepts and the rest of the
	 * gesture goes to onTouch.
	 */
	public final boolean interceptTouch(MotionEvent ev) {
		if (dragDisabled) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {

			int[] xy = clampToVisible(ev.getX(), ev.getY());
			final int x = xy[0];
			final int y = xy[1];
			downX = x;
			downY = y;

		} else if (ev.getAction() == MotionEvent.ACTION_UP && dragging) {
			moveTo(downX, downY);
			drop(downX, downY);
		}
		trackVelocity(ev);
		return dragging;
	}

	private int downX;
	private int downY;
	private boolean dragDisabled;

	private void trackVelocity(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
	}

	/**
	 * Consumes every event while a drag is active, so the views below get none of them.
	 */
	public final boolean onTouch(MotionEvent ev) {
		if (!dragging || dragDisabled) {
			return false;
		}

		// while the dragged item animates, touches are consumed but not handled
		if (dragInfo == null || !dragInfo.isAnimating()) {
			trackVelocity(ev);
			int action = ev.getAction();
			int[] xy = clampToVisible(ev.getX(), ev.getY());
			final int x = xy[0];
			final int y = xy[1];
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				downX = x;
				downY = y;
				moveTo(x, y);
				break;
			}
			case MotionEvent.ACTION_UP: {
				moveTo(x, y);

				drop(x, y);

				break;
			}
			case MotionEvent.ACTION_MOVE: {
				moveTo(x, y);
				break;
			}
			// A cancelled gesture hands the drag back to the last hovered target, if there is one.
			case MotionEvent.ACTION_CANCEL:
				if (lastTarget != null)
					lastTarget.onDrop(dragInfo);
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * Picks the target under the release point, falling back to the last hovered one, and then
	 * reports the end of the drag.
	 */
	private void drop(int x, int y) {
		DropTarget target;
		target = findDropTargetAt(x, y);
		DragLogger.log((Object) ("droptarget " + target));

		if (target != null) {

			target.onDrop(dragInfo);
		} else {

			lastTarget.onDrop(dragInfo);
		}

		dragInfo.getDropTarget().onDragEnd(dragInfo);
	}

	/**
	 * Called when the return tween ends and from DragLayer.init. It removes the shape, redraws
	 * once, clears dragging and tells each DropListener the drag finished.
	 */
	protected final void endDrag() { // 拖拽结束
		dragLayer.removeShape(dragInfo);
		dragLayer.doFrame();
		dragging = false;

		for (DragLayer.DropListener l : dropListeners) {
			l.onDragFinished();
		}

	}

	/**
	 * Adds the grab offset to the finger point. With an offset of (-30,-15), a finger at (300,400)
	 * places the shape at (270,385). Only a hit changes lastTarget, so it keeps the last real
	 * target.
	 */
	private void moveTo(int x, int y) {
		dragInfo.setPosition(x + grabOffsetX, y + grabOffsetY);
		DropTarget target;
		if (!((target = findDropTargetAt(x, y)) == null)) {
			target.onDragOver(dragInfo);
			lastTarget = target;
		}
	}

	/**
	 * Builds each target's rectangle from its root location and its unscaled width and height, and
	 * returns the first hit in reverse order, or null.
	 */
	private DropTarget findDropTargetAt(int x, int y) {
		Rect hitRect = this.hitRect;
		ArrayList<DropTarget> dropTargets = this.dropTargets;
		int count = dropTargets.size();
		int[] whereXY = this.location;
		for (int i = count - 1; i >= 0; i--) {
			DropTarget target = dropTargets.get(i);

			dragLayer.computeRootLocation((View) target, whereXY);
			hitRect.set(whereXY[0],
					whereXY[1],
					whereXY[0] + ((View) target).getWidth(),
					whereXY[1] + ((View) target).getHeight());

			if (hitRect.contains(x, y)) {
				return target;
			}

		}
		return null;
	}

	private VelocityTracker velocityTracker;

	private Rect visibleRect;
    /**
     * Keeps the point inside the layer's visible area. With left 0 and right 480, x=500 becomes
     * 479 and x=-10 becomes 0. It returns the shared location array, which findDropTargetAt also
     * overwrites, so callers copy both values out first.
     */
    private int[] clampToVisible(float x, float y) {
        dragLayer.getLocalVisibleRect(visibleRect);
        location[0] = (int) Math.max((float) visibleRect.left, Math.min(x, (float) (visibleRect.right - 1)));
        location[1] = (int) Math.max((float) visibleRect.top, Math.min(y, (float) (visibleRect.bottom - 1)));
        return location;
    }

	public final void addDropTarget(DropTarget t) {
		dropTargets.add(t);
	}

	public final void removeDropTarget(DropTarget t) {
		dropTargets.remove(t);
	}



	/**
	 * Passes this as the tween listener, so onEnd runs when the shape reaches whereXY.
	 */
	public final void prepareDrag(DragViewAnimation dragView, View item,
							int[] whereXY) {
		draggedViewRef = new WeakReference<View>(item);
		dragView.animateTo(whereXY[0], whereXY[1], this);
	}

	@Override
	public final void onStart(Shape shape, Tween tween) {

	}

	@Override
	public final void onUpdate(Shape shape, float x, Tween tween) {

	}

	/**
	 * Shows the hidden item again, detaches the finished tween and ends the drag.
	 */
	@Override
	public final void onEnd(Shape shape, Tween tween) {
		if(draggedViewRef!=null&&draggedViewRef.get()!=null){
			draggedViewRef.get().setVisibility(View.VISIBLE);
			draggedViewRef.clear();
		}
		shape.removeAction(tween);
		endDrag();
	}

	public final void addDropListener(DragLayer.DropListener l) {
		dropListeners.add(l);
	}

}
