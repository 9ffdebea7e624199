/*
 * Vertical group of setting rows built from an Adapter that draws dividers between rows and passes
 * row clicks to a GroupSelectionListener. setAdapter files the existing rows in a ViewRecycler
 * under their setting's code. It then asks the adapter for each row and offers it a recycled view
 * of the type given by getItemId. Clicks on items without a preference always reach the listener,
 * while items with a preference reach it only for four ids.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.menu.ViewRecycler;

public class SettingGroupView extends LinearLayout implements View.OnClickListener {
    public interface GroupSelectionListener {
        public void onItemClick(SettingGroup.SettingId id, SettingItem item);
    }

    private final ViewRecycler viewRecycler;
    private int dividerHeight;
    private final Paint dividerPaint;

    private Adapter adapter;
    private GroupSelectionListener listener;

    public final void setListener(GroupSelectionListener listener) {
        this.listener = listener;
    }

    public SettingGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        this.viewRecycler = new ViewRecycler();
        this.dividerHeight = (int) context.getResources().getDimension(R.dimen.divider_height_1dp);
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setColor(context.getResources().getColor(R.color.divider_light));
    }

    public final void setAdapter(Adapter adapter) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            SettingItem item = (SettingItem) child.getTag();
            // Each existing child's tag is the SettingItem set in the loop below, and its setting
            // code is the recycler type.
            viewRecycler.recycle(child, item.getSettingId().getCode());
        }
        removeAllViews();
        this.adapter = adapter;
        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            int type = (int) adapter.getItemId(i);
            // Whatever obtain returns, possibly null, is passed to getView as the convertView.
            View child = adapter.getView(i, viewRecycler.obtain(type), this);
            // The tag is replaced with the adapter item, so onClick and the next setAdapter call
            // read the SettingItem from the row.
            child.setTag(adapter.getItem(i));
            // The group handles every row click itself, replacing any click listener the row view
            // already had.
            child.setOnClickListener(this);
            addView(child);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            // no divider for last row
            if (i != n - 1) {
                canvas.drawLine(0, child.getBottom(), child.getWidth(), child.getBottom(), dividerPaint);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // For example, a TEXT_SIZE_SCALE item with a preference is passed on, a JAVASCRIPT item
        // with a preference returns early, and an item whose preference is null is always passed
        // on. The listener must be set before the first click.
        SettingItem item = (SettingItem) v.getTag();
        if (item.getPreference() != null) {
            SettingGroup.SettingId id = item.getSettingId();
            // of the items with a preference, only these are passed on to the listener
            List<SettingGroup.SettingId> group = Arrays.asList(SettingGroup.SettingId.DOWNLOAD_LOCATION, SettingGroup.SettingId.SEARCH_ENGINE, SettingGroup.SettingId.URL_BOX, SettingGroup.SettingId.TEXT_SIZE_SCALE);
            if (!group.contains(id)) {
                return;
            }
        }
        listener.onItemClick(item.getSettingId(), item);
    }
}
