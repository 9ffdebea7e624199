/*
 * Vertical stack of control rows, shown one row high and scrolled so that a chosen row is visible.
 * onMeasure sizes each row and sets rowHeight, and onLayout places row i at i * rowHeight, jumping
 * to the selected row on the first pass. Later selections scroll smoothly through PageScroller,
 * which reports offsets back through onScrollOffset. The view also passes a click listener on to
 * its rows and writes a tab count into the tabs item.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bartoszlipinski.flippablestackview.PageScroller;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.controllerv2.ThemeController;
import net.telrero.browsermini.view.theme.ThemeApplyListener;

public class MenuControllerView extends ViewGroup implements
        PageScroller.ScrollCallback, ThemeApplyListener {

    private OnControlClickListener clickListener;
    private final PageScroller scroller;
    private int selectedPosition;
    /**
     * True until the first layout; while it is set, a selection is applied by the next onLayout
     * without animation.
     */
    private boolean needsInitialScroll;
    private int rowHeight;
    /**
     * Kept so that updateTabCount can apply the text again.
     */
    private String tabCountText;

    /**
     * Rows added later get the listener in addRow.
     */
    public final void setClickListener(final OnControlClickListener clickListener) {
        this.clickListener = clickListener;

        int rowsCount = getChildCount();

        for (int i = 0; i < rowsCount; i++) {
            MenuControlRowView controlRow = (MenuControlRowView) getChildAt(i);

            controlRow.setClickListener(clickListener);
        }
    }

    public MenuControllerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        scroller = new PageScroller(context, this);
        needsInitialScroll = true;
    }

    public final void selectPosition(final int position) {
        // The accepted range is 0 to the row count minus one, so rows must be added before a row
        // is selected.
        if (position >= getChildCount()) {
            throw new RuntimeException("selectedPosition outside range");
        }

        selectedPosition = position;

        if (needsInitialScroll) {
            requestLayout();
        } else {
            scrollToRow(position, true);
        }

    }

    private void scrollToRow(final int row, final boolean smooth) {
        // Example: row 2 with 120 px rows gives a scrollY of 240.
        int scrollY = row * rowHeight;
        if (!smooth) {
            scrollTo(0, scrollY);
        } else {
            scroller.startScroll(getScrollY(), scrollY, 400);
        }
    }

    public final void addRow(List<MenuItem2> data) {

        MenuControlRowView row = new MenuControlRowView(getContext());
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        row.setItems(data);
        if (clickListener != null) {
            row.setClickListener(clickListener);
        }
        addView(row);
        requestLayout();
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t,
                            final int r,
                            final int b) {

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.layout(
                    0,
                    rowHeight * i,
                    child.getMeasuredWidth(),
                    rowHeight * i + child.getMeasuredHeight());
        }

        // The first layout applies the pending selection instantly; later layouts leave the scroll
        // where it is.
        if (needsInitialScroll) {
            scrollToRow(selectedPosition, false);
        }

        needsInitialScroll = false;

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int
    heightMeasureSpec) {
        int measureWidth = getDefaultSize(0, widthMeasureSpec);

        int measuredHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Both the view's height and rowHeight end up taken from the last row measured, so
            // every row is spaced by that height; with no rows, the measured height is 0.
            measuredHeight = child.getMeasuredHeight();
            rowHeight = measuredHeight;
        }

        setMeasuredDimension(measureWidth, measuredHeight);

    }

    public final View findItemById(final int id) {
        int rowsCount = getChildCount();

        for (int i = 0; i < rowsCount; i++) {
            MenuControlRowView controlRow = (MenuControlRowView) getChildAt(i);

            View item = null;

            int childCount = controlRow.getChildCount();

            for (int j = 0; j < childCount; j++) {
                View child = controlRow.getChildAt(j);

                // Every row child is expected to carry its MenuItem2 as a tag.
                MenuItem2 menuItem = (MenuItem2) child.getTag();

                if (menuItem.getId() == id) {
                    item = child;
                    break;
                }
            }
            if (item != null) {
                return item;
            }

        }
        return null;
    }

    public final void updateTabCount() {
        // 4 is the tabs menu item id
        View tabItem = findItemById(4);
        // Nothing happens when no item with id 4 exists, for example before any rows have been
        // added.
        if (tabItem != null) {
            TextView tv = (TextView) tabItem.findViewById(R.id.ibToolbar_tab_count);
            tv.setText(tabCountText);
        }
    }

    public final void setTabCount(final String tabCount) {
        tabCountText = tabCount;
        updateTabCount();
    }

    /**
     * PageScroller calls this for each step of a smooth scroll.
     */
    @Override
    public final void onScrollOffset(final int offset) {
        scrollTo(0, offset);
    }

    @Override
    public final void onScrollEnd() {
        //dummy
    }

    @Override
    public void onApply(ThemeController themeController) {
        setBackgroundResource(themeController.getTheme().getMenuControlBackground());
    }
}
