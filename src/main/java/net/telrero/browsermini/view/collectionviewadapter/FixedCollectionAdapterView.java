/*
 * Variant of the collection grid that measures a set number of cells, given through
 * setFixedChildCount, rather than its actual children. Filling and layout are inherited unchanged
 * from the base class.
 */
package net.telrero.browsermini.view.collectionviewadapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FixedCollectionAdapterView extends CollectionAdapterView {
    private int fixedChildCount;

    /**
     * With the default of zero, a non-empty adapter gives a measured height of just one spacing.
     */
    public final void setFixedChildCount(int fixedChildCount) {
        this.fixedChildCount = fixedChildCount;
    }

    public FixedCollectionAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.adapter == null || this.adapter.getCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int defaultSize = getDefaultSize(0, widthMeasureSpec);
        int childCount = getChildCount();
        int rowIndex = 0;
        int maxRowHeight = 0;
        int btHeight = this.itemSpacing;
        int i = MeasureSpec.makeMeasureSpec((defaultSize - (this.itemSpacing * 2) - ((this.columnCount - 1) * this.itemSpacing)) / this.columnCount, MeasureSpec.EXACTLY);
        // Height covers the fixed number of cells, even where fewer children exist
        for (int itemIndex = 0; itemIndex < this.fixedChildCount; itemIndex++) {
            // Children past fixedChildCount are not measured here at all.
            if (itemIndex < childCount) {
                View child = getChildAt(itemIndex);
                // Children receive this view's own height spec, unlike the unspecified height used
                // by the base class.
                child.measure(i, heightMeasureSpec);
                maxRowHeight = Math.max(maxRowHeight, child.getMeasuredHeight());
            }
            rowIndex++;
            // Only full rows add height, so if fixedChildCount is not a multiple of columnCount,
            // the final partial row adds nothing. Example: 7 cells in 5 columns give one row.
            if (rowIndex >= this.columnCount) {
                btHeight += maxRowHeight + this.itemSpacing;
                rowIndex = 0;
                maxRowHeight = 0;
            }
        }
        setMeasuredDimension(defaultSize, btHeight);
    }
}
