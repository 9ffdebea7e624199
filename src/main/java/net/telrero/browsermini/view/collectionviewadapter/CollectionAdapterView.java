/*
 * Lays out views from an Android Adapter as a grid with a set column count and equal spacing
 * around and between cells. When the adapter changes, the observer moves every child into a
 * per-type recycler, and fillViews then asks the adapter again for each position, offering it a
 * recycled view of the matching type. childViewTypes runs parallel to the children so each child
 * is recycled under the type it was created for. After each refill, the next layout pass starts
 * the optional add animation on every child and then clears the flag.
 */
package net.telrero.browsermini.view.collectionviewadapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.util.Logger;

public class CollectionAdapterView extends ViewGroup {
    /**
     * Set by fillViews and cleared at the end of onLayout, so item animations run only on the
     * first layout after a refill.
     */
    protected boolean animateItems;
    protected int columnCount = 5;
    protected int itemSpacing;
    protected ItemAddAnimatorFactory itemAnimatorProvider;
    protected Adapter adapter;
    /**
     * Tracks registration so that attach, detach and refresh never register or unregister the
     * observer twice.
     */
    private boolean observerRegistered;
    private DataSetObserver dataObserver = new AdapterDataObserver(this);
    private ViewRecycler viewRecycler = new ViewRecycler();
    /**
     * View type of each child, by child index; recycleViews relies on this list following the
     * child order exactly.
     */
    private final List<Integer> childViewTypes = new ArrayList<>();

    public CollectionAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public final void setAdapter(Adapter adapter) {
        // Setting the same adapter again does nothing. A different adapter first returns the old
        // views to the recycler and then clears it, so views from the old adapter are never handed
        // to the new one. The new adapter must not be null, since the observer is registered on it
        // right away.
        if (this.adapter != adapter) {
            if (this.adapter != null) {
                recycleViews();
                this.viewRecycler.clear();
                this.adapter.unregisterDataSetObserver(this.dataObserver);
                this.observerRegistered = false;
            }
            this.adapter = adapter;
            this.adapter.registerDataSetObserver(this.dataObserver);
            this.observerRegistered = true;
            fillViews();
        }
    }

    // Removes every child and keeps it in the recycler under its view type
    final void recycleViews() {
        int childCount = getChildCount();
        int i = 0;
        while (childCount > 0) {
            // Index 0 is always taken because each removal shifts the rest down, while i walks
            // childViewTypes in step.
            View removedView = getChildAt(0);
            this.viewRecycler.addRecycledView(removedView, this.childViewTypes.get(i));
            removeView(removedView);
            childCount--;
            i++;
        }
        // Cleared so that fillViews can rebuild the list in the new child order.
        this.childViewTypes.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching unregisters the observer so a view off screen stops rebuilding; attaching
        // registers it again if an adapter is set.
        if (this.adapter != null && this.observerRegistered) {
            this.adapter.unregisterDataSetObserver(this.dataObserver);
            this.observerRegistered = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.adapter != null && !this.observerRegistered) {
            this.adapter.registerDataSetObserver(this.dataObserver);
            this.observerRegistered = true;
        }
    }

    /**
     * Appends views for adapter positions without removing existing children, so callers recycle
     * first; the adapter must be set.
     */
    public final void fillViews() {
        this.animateItems = true;
        int i = 0;
        while (i < this.adapter.getCount()) {
            int viewType = this.adapter.getItemViewType(i);
            // The recycler returns null when no view of this type is stored, in which case the
            // adapter has to create a new view.
            View view = this.adapter.getView(i, this.viewRecycler.getRecycledView(viewType), this);
            // A null view stops the fill at that position, so only the positions before it get a
            // view.
            if (view == null) {
                net.telrero.uicomponent.logging.Logger.log("getView method return null ==> irgone");
                return;
            } else {
                addView(view);
                this.childViewTypes.add(viewType);
                i++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no adapter, or with no items, the view takes no space at all.
        if (this.adapter == null || this.adapter.getCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int width = getDefaultSize(0, widthMeasureSpec);
        int childCount = getChildCount();
        LayoutParams layoutParams = getLayoutParams();
        // The flag is true when the layout height is MATCH_PARENT (-1); the height then comes from
        // the height spec instead of the summed rows.
        boolean wrapHeight = layoutParams == null ? false : layoutParams.height == -1;
        int rowWidth = 0;
        int height = this.itemSpacing;
        // Cell width is the full width minus spacing on both edges and between columns, split
        // evenly. Example: width 600, spacing 10 and 5 columns give (600 - 20 - 40) / 5 = 108.
        // columnCount must be above zero.
        int cellWidthSpec = MeasureSpec.makeMeasureSpec((width - (this.itemSpacing * 2) - ((this.columnCount - 1) * this.itemSpacing)) / this.columnCount, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // A spec of (0, 0) is UNSPECIFIED, which lets each child choose its own height.
            childView.measure(cellWidthSpec, MeasureSpec.makeMeasureSpec(0, 0));
            rowWidth++;
            maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
            // A full row adds its tallest child plus one spacing, and the else branch adds a final
            // partial row. Example: 7 children in 5 columns give two rows.
            if (rowWidth >= this.columnCount) {
                height += maxChildHeight + this.itemSpacing;
                maxChildHeight = 0;
                rowWidth = 0;
            } else if (i == childCount - 1) {
                height += maxChildHeight + this.itemSpacing;
            }
        }
        if (wrapHeight) {
            setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else {
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int childTop = this.itemSpacing;
        int childLeft = this.itemSpacing;
        int columnIndex = 1;
        int rowHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childRight = childLeft + childView.getMeasuredWidth();
            childView.layout(childLeft, childTop, childRight, childTop + childView.getMeasuredHeight());
            columnIndex++;
            rowHeight = Math.max(rowHeight, childView.getMeasuredHeight());
            if (columnIndex > this.columnCount) {
                childTop += rowHeight + this.itemSpacing;
                rowHeight = 0;
                childLeft = this.itemSpacing;
                columnIndex = 1;
            } else {
                childLeft += childView.getMeasuredWidth() + this.itemSpacing;
            }
            // Every child animates, not only new ones, because each refill adds all the children
            // back.
            if (this.itemAnimatorProvider != null && this.animateItems) {
                ItemAddAnimatorFactory animatorProvider = this.itemAnimatorProvider;
                animatorProvider.createAnimator(childView).start();
            }
        }
        // Later layout passes that follow no refill place children without animating them.
        this.animateItems = false;
    }

    public final void setItemAnimatorProvider(ItemAddAnimatorFactory provider) {
        this.itemAnimatorProvider = provider;
    }

    /**
     * Registers the observer if needed and then calls onChanged directly, so the grid rebuilds
     * even when the adapter has not sent a notification; the adapter must be set.
     */
    public final void refresh() {
        if (!this.observerRegistered && this.adapter != null) {
            this.adapter.registerDataSetObserver(this.dataObserver);
            this.observerRegistered = true;
        }
        this.dataObserver.onChanged();
    }

    /**
     * Pools views by view type and hands them out first in, first out.
     */
    public final class ViewRecycler {
        private SparseArray<List<View>> viewsByType = new SparseArray<>();

        public final void addRecycledView(View view, int type) {
            List<View> recycledViews = this.viewsByType.get(type);
            if (recycledViews == null) {
                recycledViews = new ArrayList<>();
                recycledViews.add(view);
                this.viewsByType.put(type, recycledViews);
            } else {
                recycledViews.add(view);
            }
            Logger.log("put getView " + recycledViews.size() + " viewType " + type);
        }

        public final View getRecycledView(int type) {
            List<View> recycledViews = this.viewsByType.get(type);
            Logger.log("get getView " + recycledViews + " viewType " + type);
            // Returns null when the type has no pool or its pool is empty.
            return (recycledViews == null || recycledViews.size() == 0) ? null : recycledViews.remove(0);
        }

        public final void clear() {
            this.viewsByType.clear();
        }
    }
}
