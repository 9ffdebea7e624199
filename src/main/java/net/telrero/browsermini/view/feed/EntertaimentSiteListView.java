/*
 * A site grid that gives sites with no name a separate untitled layout, type 3, and leaves every
 * other site to the parent grid's layout. getItemType and bindView both go through getSiteType, so
 * the type the grid is told and the view that gets built agree.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.R;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.view.NormalSiteItem;

public class EntertaimentSiteListView extends NewsSitesListView {

    public EntertaimentSiteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected final View bindView(Site item, View convertView, ViewGroup parent) {
        View view;
        // Example: a site whose name is null or empty gets type 3 and the no_title_site_item
        // layout; a recycled view passed in is reused and must be a NormalSiteItem.
        if (getSiteType(item) == 3) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.no_title_site_item, parent, false);
            }
            ((NormalSiteItem) convertView).bind(item);
            convertView.setOnClickListener(new SiteClickListener(this));
            convertView.setTag(item);
            view = convertView;
        } else {
            // Named sites, and null items, which never take type 3 here, fall through to the
            // parent's normal_site_item binding.
            view = super.bindView(item, convertView, parent);
        }
        return view;
    }
    
    @Override protected final int getItemType(Site data) {
        return getSiteType(data);
    }

    // Sites without a name use the untitled item layout (type 3).
    private int getSiteType(Site item) {
        return item != null && TextUtils.isEmpty(item.getName()) ? 3 : super.getItemType(item);
    }
}
