/*
 * Lays its children out in one row, giving each child an equal exact width and making the row as
 * tall as its tallest child.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RowView extends ViewGroup {

    private int spacing = 0;

    public RowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int count = getChildCount();
        int left = 0;
        final int margin = spacing;
        for(int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            // Children are placed left to right from x 0 at their measured sizes, top-aligned,
            // each starting spacing pixels after the previous child's right edge.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left = child.getRight() + margin;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int w = getDefaultSize(0, widthMeasureSpec);
        final int h = getDefaultSize(0, heightMeasureSpec);

        int maxChildHeight = 0;
        final int count = getChildCount();
        if(count > 0) {
            // Spacing is taken off the width before it is split: w 320, three children and spacing
            // 10 give (320 - 20) / 3 = 100 each. The integer remainder is left unused at the
            // right, so w 301 with spacing 0 gives 100 each and 1 spare pixel.
            final int childWidth = w - (count -1) * spacing;
            int childSpec = MeasureSpec.makeMeasureSpec(childWidth/count, MeasureSpec.EXACTLY);
            for(int i =0 ; i < count; i++) {
                final View child = getChildAt(i);
                measureChild(child, childSpec, h);
                maxChildHeight  = Math.max(child.getMeasuredHeight(), maxChildHeight);
            }
        }
        setMeasuredDimension(w, maxChildHeight);
    }
}
