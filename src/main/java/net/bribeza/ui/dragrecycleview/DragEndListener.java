/*
 * Receives the drag's animation state when a drag ends.
 */
package net.bribeza.ui.dragrecycleview;

import net.bribeza.ui.dragrecycleview.animation.DragViewAnimation;

public interface DragEndListener {
	void onDragEnd(DragViewAnimation info);
}
