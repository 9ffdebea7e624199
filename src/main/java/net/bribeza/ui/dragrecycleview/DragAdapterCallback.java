/*
 * The adapter contract DragRecycleView requires: lookup by tag, removal, moves and drop
 * eligibility.
 */
package net.bribeza.ui.dragrecycleview;

public interface DragAdapterCallback {
	void removeItem(int pos);

	int getPosition(Object tag);

	boolean isDropCandidate(DragItem c);

	void moveItem(int oldPos, int newPos);
}
