/*
 * A RecyclerView that acts as a drop target in a DragLayer and reorders its items during a drag.
 * When the dragged shape covers another eligible child, that child is animated toward the dragged
 * view's position and the adapter moves the item. When the drag ends, isDropped() decides between
 * deleting the item and animating the dragged view back through onDrop. The adapter is refreshed
 * once the layer reports the drag finished. Its adapter must implement DragAdapterCallback, every
 * child must implement DragItem, and setDragLayer must be called before the view is attached.
 */
package net.bribeza.ui.dragrecycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixnebex.canvasanimation.AnimationDriver;

import net.bribeza.ui.dragrecycleview.animation.DragViewAnimation;
import net.bribeza.ui.dragrecycleview.animation.ViewTranslator;
import net.bribeza.ui.dragrecycleview.animation.ViewTranslatorPool;

public class DragRecycleView extends RecyclerView implements RecyclerView.OnChildAttachStateChangeListener,
		AnimationDriver.ViewHost,
		DragLayer.DropListener,
		DragEndListener,
		DropTarget {
	private static final String TAG = DragRecycleView.class.getName();

	/**
	 * Rejecting other adapters up front lets every later cast to DragAdapterCallback succeed.
	 */
	@Override
	public final void setAdapter(RecyclerView.Adapter adapter) {
		if (!(adapter instanceof DragAdapterCallback)) {
			throw new RuntimeException("adapter should implement DragAdapterCallback");
		}
		super.setAdapter(adapter);
	}

	public final void beginDrag(View v) {
		dragLayer.startDrag(v, this);
	}

	/**
	 * Sends the dragged view back to its own position in the layer; the shape's tween end later
	 * finishes the drag.
	 */
	@Override
	public final void onDrop(DragViewAnimation info) {
		View dragged = info.getDragView();
		dragLayer.beginDrag(info, dragged);
		new StringBuilder("onDrop").append(info);
	}

	/**
	 * Registers with the layer only while attached, so hit-testing never reaches a detached list;
	 * dragLayer must already be set.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		dragLayer.addDropTarget(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		dragLayer.removeDropTarget(this);
	}

	@Override
	public final void onDragOver(DragViewAnimation info) {
		// Child positions are unsettled while the list scrolls, so no swap is attempted.
		if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
			return;
		}
		View target = null;
		childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {

			DragItem c = (DragItem) getChildAt(i);
			if (c == info.getDragView()) {
				continue;
			}
			if (!((DragAdapterCallback) getAdapter()).isDropCandidate(c)) {
				continue;
			}
			if (c.getState().isRunning()) {
				continue;
			}

			c.computeBounds(dragLayer, dropBounds);
			// The first child that passes every filter and is covered by the dragged shape becomes
			// the swap target.
			if (info.isCoveredBy(dropBounds)) {

				target = (View) c;
				break;
			}
		}

		// The target animates from its own place toward the dragged view's place. Its position and
		// the adapter are updated, and the dragged view is laid out at the target's left and top,
		// so the two trade slots.
		if (target != null) {
			int y = target.getTop();
			target.getBottom();
			getHeight();

			View dragged = info.getDragView();
			final int left = dragged.getLeft();
			final int top = dragged.getTop();
			((DragItem) target).setAnimator(animationHelper);
			((DragItem) target).getState().translate(target.getLeft(), target.getTop(), left, top);
			animationHelper.addShape(((DragItem) target).getState());
			animationHelper.start();

			int oldPos = ((DragItem) target).getPosition();
			int newPos = ((DragAdapterCallback) getAdapter()).getPosition(dragged.getTag());
			((DragItem) target).setPosition(newPos);
			((DragAdapterCallback) getAdapter()).moveItem(oldPos, newPos);
			final int l = target.getLeft();
			dragged.layout(l, y, l + dragged.getWidth(),
					y + dragged.getHeight());
		}

	}

	private int childCount;

	/**
	 * Blocks only this list's own touches; re-enabling refreshes every row.
	 */
	public final void setDragDisabled(boolean disabled) {
		dragDisabled = disabled;
		if (!dragDisabled) {
			getAdapter().notifyDataSetChanged();
		}
	}

	private boolean dragDisabled;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragDisabled) {
			return false;
		} else {
			return super.onTouchEvent(ev);
		}
	}

	private DragLayer dragLayer;

	/**
	 * Subscribes to drag-finished events; attach and detach also depend on this layer.
	 */
	public final void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
		this.dragLayer.addDropListener(this);
	}

	private final AnimationDriver animationHelper = new AnimationDriver(this);
	/**
	 * Field initializers run in order, so animationHelper exists before the pool that receives it.
	 */
	private final ViewTranslatorPool dragStatePool = new ViewTranslatorPool(animationHelper);

	public DragRecycleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnChildAttachStateChangeListener(this);

	}

	/**
	 * The adapter position comes from the view's tag, and then the whole list is refreshed.
	 */
	public final void deleteItem(View v) {

		int pos = ((DragAdapterCallback) getAdapter()).getPosition(v.getTag());
		DragLogger.log((Object) ("delete item " + pos));
		((DragAdapterCallback) getAdapter()).removeItem(pos);
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * Each child gets a pooled state and its adapter position; onChildViewDetachedFromWindow returns the state to the pool.
	 */
	@Override
	public final void onChildViewAttachedToWindow(View v) {

		((DragItem) v).setState((ViewTranslator) dragStatePool.acquire());
		((DragItem) v).setPosition(((DragAdapterCallback) getAdapter()).getPosition(v.getTag()));
	}

	/**
	 * Children without a state are skipped, so null is never passed to release, which would throw.
	 */
	@Override
	public final void onChildViewDetachedFromWindow(View v) {
		if (((DragItem) v).getState() != null) {
			dragStatePool.release(((DragItem) v).getState());
		}
	}

	/**
	 * Rebinds every row after a drag so the views match the reordered data.
	 */
	@Override
	public final void onDragFinished() {
		getAdapter().notifyDataSetChanged();
	}

	/**
	 * isDropped() chooses between deleting the item and ending the drag at once, or animating it
	 * back.
	 */
	@Override
	public final void onDragEnd(DragViewAnimation info) {
		if (info.isDropped()) {
			deleteItem(info.getDragView());
			dragLayer.init();
		} else {
			onDrop(info);
		}
	}

	private Rect dropBounds = new Rect();
	private int[] location = new int[2];
}
