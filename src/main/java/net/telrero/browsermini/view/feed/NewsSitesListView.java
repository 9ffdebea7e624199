/*
 * A four-column grid of site items that starts empty and is filled through setItems. Each row is a
 * NormalSiteItem bound to its Site, tagged with that Site and given a click listener that holds
 * this grid. feedView records the owning widget, set through setFeedView.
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
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.view.NormalSiteItem;
import net.telrero.uicomponent.CollectionView;

public class NewsSitesListView extends CollectionView<Site> {
    protected BaseFeedView feedView;

    public NewsSitesListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumns(4);
    }

    /**
     * The grid's own initial load always yields an empty list; widgets push content in afterwards.
     */
    @Override protected final List<Site> loadItems() {
        return new ArrayList<Site>();
    }

    @Override
    protected View bindView(Site item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.normal_site_item, parent, false);
        }
        ((NormalSiteItem) convertView).bind(item);
        // A new listener is created on every bind, whether or not the view was recycled.
        convertView.setOnClickListener(new NewsSiteClickListener(this));
        convertView.setTag(item);
        return convertView;
    }

    public final void setFeedView(BaseFeedView newsSitesListWidget) {
        this.feedView = newsSitesListWidget;
    }
}
