/*
 * The contract for draggable RecyclerView children: each holds a pooled ViewTranslator state and
 * an adapter position, and computes its bounds in DragLayer coordinates.
 */
package net.bribeza.ui.dragrecycleview;

import android.graphics.Rect;

import com.ixnebex.canvasanimation.AnimationDriver;
import com.ixnebex.canvasanimation.callback.ShapeActionListener;

import net.bribeza.ui.dragrecycleview.animation.ViewTranslator;

public interface DragItem extends ShapeActionListener {
	void setAnimator(AnimationDriver animationHelper);

	boolean isDragEnabled();

	void setPosition(int position);

	void computeBounds(DragLayer dragLayer, Rect rect);

	ViewTranslator getState();

	void setState(ViewTranslator acquire);

	int getPosition();

}
