package net.telrero.browsermini.view.feed;

import android.view.View;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.PopularSite;

/**
 * The delete icon of a popular-site tile: the site leaves the database and the card. The icon is a
 * direct child of the tile, whose tag is the site.
 */
final class PopularSiteClickListener implements View.OnClickListener {
    final PopularSiteWidget widget;

    PopularSiteClickListener(PopularSiteWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        PopularSite site = (PopularSite) ((View) v.getParent()).getTag();
        if (site != null) {
            BrowserApplication.getInstance().getDaoSession().getPopularSiteDao().delete(site);
            widget.items.remove(site);
            widget.sitesView.setItems(widget.items);
        }
    }
}
