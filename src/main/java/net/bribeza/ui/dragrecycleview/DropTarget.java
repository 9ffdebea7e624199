/*
 * Views that get hover and drop callbacks from DragController by hit position.
 */
package net.bribeza.ui.dragrecycleview;

import net.bribeza.ui.dragrecycleview.animation.DragViewAnimation;

public interface DropTarget {
	void onDrop(DragViewAnimation info);

	void onDragOver(DragViewAnimation info);
}
