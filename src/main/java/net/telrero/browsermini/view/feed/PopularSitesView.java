/*
 * A fixed grid of popular sites whose adapter shares the view's own list. init must run before
 * setItems or setEditing, because it creates that list and the adapter; PopularSiteWidget calls it
 * in onContentReady. setItems copies the incoming sites into the list and notifies the adapter.
 * The editing flag is kept in both the view and the adapter, and changing it re-renders every row
 * to show or hide its delete control.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.BaseListAdapter;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.TopSiteItem;
import net.telrero.browsermini.view.collectionviewadapter.FixedCollectionAdapterView;
import net.telrero.browsermini.view.collectionviewadapter.ItemAddAnimatorFactory;

public class PopularSitesView extends FixedCollectionAdapterView {
    /**
     * Owned by this view and shared with the adapter; only cleared and refilled, never replaced
     * after init, so the adapter always sees the current contents.
     */
    private List<PopularSite> items;
    private PopularSiteAdapter adapter2;
    private boolean editing;
    private BaseFeedView feedView;

    static final class PopularSiteAdapter extends BaseListAdapter<PopularSite> {
        private View.OnLongClickListener longClickListener;
        boolean editing;
        private View.OnClickListener clickListener;

        public PopularSiteAdapter(List<PopularSite> items, View.OnLongClickListener longClickListener, View.OnClickListener clickListener) {
            // The 10 passed here is the same count given to setFixedChildCount in init.
            super(items, 10);
            this.longClickListener = longClickListener;
            this.clickListener = clickListener;
        }

        @Override
        public final View createItemView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_site_item, parent, false);
            }
            ((TopSiteItem) convertView).bindPopularSite(items.get(position));
            ((TopSiteItem) convertView).setDeleteVisible(editing);
            // All rows share the same long-click listener and delete listener, so the row's site
            // is attached as the view tag below.
            convertView.setOnLongClickListener(longClickListener);
            ((TopSiteItem) convertView).setDeleteListener(clickListener);
            // Each bind creates a new click listener holding this adapter and the parent grid.
            convertView.setOnClickListener(new PopularSiteItemClickListener(this, parent));
            Logger.log("");
            convertView.setTag(items.get(position));
            return convertView;
        }

        public final void setEditing(boolean editing) {
            this.editing = editing;
            notifyDataSetChanged();
        }
    }


    public PopularSitesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void init(OnLongClickListener longClickListener, OnClickListener clickListener, BaseFeedView popularSiteWidget) {
        this.feedView = popularSiteWidget;
        items = new ArrayList<PopularSite>();
        // Five columns and ten fixed children are set before the adapter is attached.
        setColumnCount(5);
        setFixedChildCount(10);
        setItemAnimatorProvider(new ItemAddAnimatorFactory.DefaultItemAddAnimator());
        adapter2 = new PopularSiteAdapter(items, longClickListener, clickListener);
        setAdapter(adapter2);
    }

    public final void setItems(List<PopularSite> items2) {
        // A null argument is ignored and keeps the current sites; an empty list clears the grid.
        if (items2 != null) {
            items.clear();
            items.addAll(items2);
            adapter2.notifyDataSetChanged();
        }
    }

    public final void setEditing(boolean editing) {
        // Setting the value it already has does nothing, which avoids a full re-render.
        if (this.editing != editing) {
            this.editing = editing;
            adapter2.setEditing(editing);
        }
    }

    /**
     * Returns the edit-mode flag; PopularSiteWidget.isEditing reports this value.
     */
    public final boolean recycleViews() {
        return editing;
    }

    public final BaseFeedView getFeedView() {
        return feedView;
    }

}
