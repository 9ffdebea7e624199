/*
 * Vertical list of text rows, one per string, where one row can show as selected. setItems
 * rebuilds the rows and reuses earlier row views through a ViewRecycler. A row click stores that
 * row's index and tells the SelectionListener, and the owner then reads getSelectedIndex and the
 * SettingItem attached through setItem. Dividers are drawn between rows after the children draw.
 */
package net.telrero.browsermini.view.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.menu.ViewRecycler;

public class DataSelectorView extends LinearLayout implements View.OnClickListener {
    private final ViewRecycler viewRecycler;

    public interface SelectionListener {
        public void onSelected();
    }

    private final Paint dividerPaint;
    private final int dividerHeight;

    private int selectedIndex;
    private SettingItem item;
    private List<String> items;
    private SelectionListener listener;

    public final void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public DataSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        this.viewRecycler = new ViewRecycler();
        this.dividerHeight = (int) context.getResources().getDimension(R.dimen.divider_height_1dp);
        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(dividerHeight);
        dividerPaint.setColor(context.getResources().getColor(R.color.divider_light));
    }

    /**
     * current marks the selected row; a value outside 0..size-1, such as -1, leaves every row
     * unselected. A null list throws at items.size().
     */
    public final void setItems(List<String> items, int current) {
        this.selectedIndex = current;

        // Old rows go into the recycler under type 0 before removal, and the loop below takes them
        // back. For example, a second call with three strings reuses up to three rows and inflates
        // only when obtain gives null.
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            viewRecycler.recycle(child, 0);
        }
        removeAllViews();
        this.items = items;
        for (int i = 0, n = items.size(); i < n; i++) {
            TextView itemView = (TextView) viewRecycler.obtain(0);
            if (itemView == null) {
                itemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.setting_item_select, this, false);
            }
            // The tag carries the row index that onClick reads back as the selected index.
            itemView.setTag(i);
            itemView.setOnClickListener(this);
            itemView.setText(this.items.get(i));
            itemView.setSelected(i == selectedIndex);
            addView(itemView);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawing after super puts the divider lines on top of the rows; with n rows, n-1 lines
        // appear at each row's bottom edge.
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

    public final void setItem(SettingItem item) {
        this.item = item;
    }

    public final SettingItem getItem() {
        return item;
    }

    @Override
    public void onClick(View v) {
        // Only the index is recorded before notifying, and the listener must be set before the
        // first click or this call throws.
        selectedIndex = (Integer) v.getTag();
        listener.onSelected();
    }

    /**
     * -1 is the no-choice value that the popup reports after cancel.
     */
    public final void clearSelection() {
        selectedIndex = -1;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }
}
