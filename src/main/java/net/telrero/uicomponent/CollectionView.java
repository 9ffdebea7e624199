/*
 * Abstract grid ViewGroup that shows one child per item in equal-width columns, with spacing
 * around and between cells. The constructor loads the first items through loadItems. setItems
 * moves every current child into a ViewRecycler pool by item type, then asks bindView for one view
 * per item, passing a pooled view to reuse. onMeasure sums row heights and onLayout places
 * children left to right, wrapping after columns cells.
 */
package net.telrero.uicomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class CollectionView<T> extends ViewGroup {

	protected List<T> items;

	protected int spacing;

	private int columns;

	private ViewRecycler viewPool;

	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public final void setColumns(int columns) {
		this.columns = columns;
	}

	/**
	 * Every item shares type 2 unless overridden; distinct types keep unlike views apart in the
	 * pool.
	 */
	protected int getItemType(T data) {
		return 2;
	}

	public CollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(context);
		// loadItems runs from this constructor, before the subclass's own field initializers have
		// run.
		setItems(loadItems());
	}

	protected void initialize(Context context) {
		this.viewPool = new ViewRecycler();
		this.columns = 5;
	}

	public final void setItems(List<T> data) {
		for (int i = getChildCount(); i > 0; i--) {
			View view = getChildAt(0);
			// Reads each child's tag as its item, so an overriding getItemType needs bindView to
			// store the item as the view's tag.
			viewPool.addScrap(view, getItemType((T) view.getTag()));
			this.removeView(view);
		}

		if (this.items == null) {
			this.items = new ArrayList<>();
		}

		this.items.clear();
		// Items are copied, so later changes to the caller's list do not affect the view; null
		// gives an empty grid.
		if (data != null) {
			this.items.addAll(data);
		}

		for (int i = 0; i < this.items.size(); i++) {
			View view = bindView(
					items.get(i),
					viewPool.getScrap(getItemType(this.items.get(i))),
					this);
			addView(view);
		}
	}

	protected abstract List<T> loadItems();

	protected abstract View bindView(T data, View reuseView, ViewGroup parent);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Tests the item list, not the children, and reports 0x0 when it is empty.
		if (items == null || items.isEmpty()) {
			this.setMeasuredDimension(0, 0);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int childCount = getChildCount();

		int maxHeight = spacing;
		// Width 1000, spacing 10 and 5 columns give each child (1000 - 20 - 40) / 5 = 188 pixels.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(
				(width - spacing * 2 - (columns - 1) * spacing) / columns,
				MeasureSpec.EXACTLY);

		boolean lineStart = true;
		int index = 1;
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			if (lineStart) {
				// Only the first child of each row adds to the height: with 5 columns, children 0,
				// 5 and 10 start rows.
				maxHeight += child.getMeasuredHeight() + spacing;
				index = 1;
			}
			index++;
			lineStart = index > columns;
		}
		setMeasuredDimension(width, maxHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();

		int left = spacing;
		int top = spacing;
		boolean linebreak = false;
		int index = 1;

		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			// Positions are relative to this view, so the l, t, r, b bounds are not used.
			child.layout(left, top, left + child.getMeasuredWidth(), top
					+ child.getMeasuredHeight());

			index += 1;
			linebreak = index > columns;

			if (linebreak) {
				// The row advances by the height of its last child, while onMeasure sized it from
				// the first.
				top += child.getMeasuredHeight() + spacing;
				left = spacing;
				index = 1;
			} else {
				left += child.getMeasuredWidth() + spacing;
			}
		}
	}
}
