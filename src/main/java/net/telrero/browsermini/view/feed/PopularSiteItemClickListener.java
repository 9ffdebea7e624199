package net.telrero.browsermini.view.feed;

import android.view.View;
import android.view.ViewGroup;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.database.daomaster.PopularSite;

/**
 * A tap on a popular-site tile opens the site in the current tab, except in edit mode. The grid's
 * context must be a TabHost.
 */
final class PopularSiteItemClickListener implements View.OnClickListener {
    final PopularSitesView.PopularSiteAdapter adapter;
    final ViewGroup parent;

    PopularSiteItemClickListener(PopularSitesView.PopularSiteAdapter adapter, ViewGroup parent) {
        this.adapter = adapter;
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        PopularSite site = (PopularSite) v.getTag();
        if (!adapter.editing && site != null) {
            ((TabHost) parent.getContext()).loadUrl(site.getUrl());
        }
    }
}
