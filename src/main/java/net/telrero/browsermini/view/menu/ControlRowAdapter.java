/*
 * Turns a list of MenuItem2 entries into control-bar item views for MenuControlRowView. Item ids
 * serve both as row ids and as the basis of two view types: the tabs entry gets a dedicated tab
 * view and every other entry a plain control view. New views get the shared click listener, while
 * recycled ones are only rebound to the item at their position.
 */
package net.telrero.browsermini.view.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.view.theme.MenuControlItemView;
import net.telrero.browsermini.view.theme.MenuControlerTabItemView;

public final class ControlRowAdapter extends BaseAdapter {

    private List<MenuItem2> items;
    private View.OnClickListener clickListener;

    public ControlRowAdapter(List<MenuItem2> items,
                             View.OnClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    private MenuItem2 getMenuItem(int position){
        return items.get(position);
    }

    @Override
    public final Object getItem(int i) {
        return getMenuItem(i);
    }

    @Override
    public final long getItemId(int i) {
        // Ids come from MenuItem2.getId, so the row view can pool and reuse views under the same
        // number.
        return items.get(i).getId();
    }

    @Override
    public final int getItemViewType(int i) {
        long itemId = getItemId(i);
        // 4 is the tabs menu item id
        if (itemId == 4L) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final View getView(int i, View recycledView, ViewGroup viewGroup) {

        int itemViewType = getItemViewType(i);

        // A fresh view is inflated only when nothing is offered for reuse; the view type decides
        // which layout is used.
        if (recycledView == null && itemViewType == 0) {
            MenuControlItemView itemView = ((MenuControlItemView) LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.menucontrol_item, viewGroup, false));
            itemView.setMenuItem(getMenuItem(i));
            itemView.setOnClickListener(this.clickListener);
            return itemView;
        } else if (recycledView == null && itemViewType == 1) {
            MenuControlerTabItemView tabItemView = (MenuControlerTabItemView)
                    LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.menucontroltab_item, viewGroup, false);
            tabItemView.setMenuItem(getMenuItem(i));
            // The tab view carries its item as a tag, which the row reads back on click and when
            // recycling.
            tabItemView.setTag(getMenuItem(i));
            tabItemView.setOnClickListener(this.clickListener);
            return tabItemView;
        } else {
            // A reused view keeps the listener and tag it got when it was created, and only its
            // bound item changes; a view of neither known type is returned unchanged.
            if (recycledView instanceof MenuControlerTabItemView) {
                ((MenuControlerTabItemView) recycledView).setMenuItem(getMenuItem(i));
            } else if (recycledView instanceof MenuControlItemView) {
                ((MenuControlItemView) recycledView).setMenuItem(getMenuItem(i));
            }
            return recycledView;
        }
    }
}
