/*
 * Click handler for a news-site tile. It opens the Site stored in the tile's tag in the tab host
 * behind the view's context, then logs an Answers event named from the country code and the widget
 * key.
 */
package net.telrero.browsermini.view.feed;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Locale;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.WidgetHelper;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.feed.WidgetFeed;

final class NewsSiteClickListener implements View.OnClickListener {

    final NewsSitesListView listView;

    NewsSiteClickListener(NewsSitesListView listView) {
        this.listView = listView;
    }

    @Override
    public final void onClick(View v) {
        // The tile's tag must hold a Site, and the view's context must be a TabHost.
        Site site = (Site) v.getTag();
        ((TabHost) v.getContext()).loadUrl(site.getUrl());

        // Both the owning card and its feed can be absent, so each is checked; the URL has already
        // been loaded either way.
        if (listView.feedView != null) {
            WidgetFeed feed = listView.feedView.getFeed();
            if (feed != null) {
                Answers.getInstance().logCustom(new CustomEvent(Locale.getDefault().getCountry() + "_" + WidgetHelper.getWidgetKeyString(feed)));
            }
        }
    }
}
