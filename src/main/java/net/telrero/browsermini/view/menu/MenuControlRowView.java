/*
 * Horizontal row of control items built through a ControlRowAdapter, which reuses the row's former
 * item views by item id when the items are replaced. A click on an item is turned into an item id,
 * taken from the view's MenuItem2 tag, and passed to the row's OnControlClickListener.
 */
package net.telrero.browsermini.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import java.util.List;

public class MenuControlRowView extends LinearLayout implements View.OnClickListener {

    private ViewRecycler itemRecycler;
    private OnControlClickListener clickListener;

    private Adapter adapter;

    public final void setClickListener(final OnControlClickListener clickListener) {
           this.clickListener = clickListener;
    }

    public MenuControlRowView(final Context context) {
        super(context);
        init();
    }

    public MenuControlRowView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setOrientation(HORIZONTAL);
        itemRecycler = new ViewRecycler();
    }

    /**
     * Each current child is pooled under the id of its tagged item, then the row is emptied and
     * rebuilt, so a view comes back only for an item with the same id.
     */
    public final void setItems(List<MenuItem2> data) {
        adapter = new ControlRowAdapter(data, this);
        Adapter oldAdapter = adapter;

        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            MenuItem2 menuItem = (MenuItem2) child.getTag();

            itemRecycler.recycle(child, menuItem.getId());
        }

        removeAllViews();

        adapter = oldAdapter;
        int itemCount = adapter.getCount();

        for (int i =0; i < itemCount; i++) {
            int menuItemId = (int) adapter.getItemId(i);

            View recycledView = itemRecycler.obtain(menuItemId);

            View menuItemView = adapter.getView(i, recycledView, this);

            addView(menuItemView);
        }
    }

    @Override
    public void onClick(final View view) {
        // A listener must be set before any click arrives, and the clicked view must carry its
        // MenuItem2 as a tag.
        MenuItem2 menuItem = (MenuItem2) view.getTag();
        clickListener.onControlClick(view, menuItem.getId());
    }

}
