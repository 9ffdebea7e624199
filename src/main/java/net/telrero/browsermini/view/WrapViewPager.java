/*
 * ViewPager whose height follows its tallest child instead of the height the parent offers. It
 * listens to its own children being added and removed and asks for a new layout each time, so the
 * height is worked out again as pages come and go.
 */
package net.telrero.browsermini.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WrapViewPager extends ViewPager implements ViewGroup.OnHierarchyChangeListener {
    public WrapViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOnHierarchyChangeListener(this);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With no children the height stays 0.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height){
                height = h;
            }
        }
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        requestLayout();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        requestLayout();
    }
}
