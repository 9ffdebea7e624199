/*
 * Shows a grid of entertainment sites loaded under the provider key "ENTERTAINMENTSITENEWS".
 * bindContent shows cached data at once when present and leaves the load callback to deliver it
 * otherwise. reload runs the parent reload and then starts an async load with a sync callback.
 * setSites both keeps the list as the widget's items and hands it to the grid.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.network.DataEnvelope;

public class EntertainmentSitesListWidget extends BaseFeedView<Site> {
    private NewsSitesListView sitesList;

    public EntertainmentSitesListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_entertainment_site_list_content;
    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        // Must run before bindContent or setSites, since both use sitesList; no setFeedView call
        // is made, so the grid's feedView stays unset here.
        sitesList = (NewsSitesListView) findViewById(R.id.siteListView);
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        DataEnvelope data = (DataEnvelope) BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed(
                "ENTERTAINMENTSITENEWS", new EntertainmentSitesLoadCallback(this));
        if (data != null) {
            setSites((List<Site>) data.getData());
            stopAnimation();
        }
    }

    @Override
    protected final void reload() {
        super.reload();
        BrowserApplication.getInstance().getFeedDataProvider().loadASync("ENTERTAINMENTSITENEWS", new EntertainmentSitesSyncCallback(this));
    }

    final void setSites(List<Site> data) {
        // The widget and the grid are given the same list reference; this method makes no copy.
        this.items = data;
        sitesList.setItems(data);
    }
}
