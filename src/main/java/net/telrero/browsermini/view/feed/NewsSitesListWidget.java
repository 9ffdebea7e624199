/*
 * Shows a grid of news sites loaded under the provider key "NEWSITE". onContentReady finds the
 * grid and registers this widget as its feed view. bindContent shows cached data at once when
 * present; reload runs the parent reload and then starts an async load with a sync callback.
 * setSites keeps the list as items and passes the same list to the grid.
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

public class NewsSitesListWidget extends BaseFeedView<Site> {
    private NewsSitesListView sitesList;

    public NewsSitesListWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.layout_site_list_content;
    }

    @Override
    protected final void onContentReady(ViewGroup items) {
        sitesList = (NewsSitesListView) findViewById(R.id.siteListView);
        // Gives the grid a reference back to this widget, read through its feedView field.
        sitesList.setFeedView(this);
    }

    @Override
    public final void bindContent(WidgetFeed feed) {
        // A null return means nothing is cached yet: the load callback supplies the data and the
        // loading animation keeps running until then.
        DataEnvelope data = (DataEnvelope) BrowserApplication.getInstance().getFeedDataProvider().getAndSyncIfNeed("NEWSITE", new NewsSitesLoadCallback
                (this));
        if (data != null) {
            setSites((List<Site>) data.getData());
            stopAnimation();
        }
    }

    @Override
    protected final void reload() {
        super.reload();
        BrowserApplication.getInstance().getFeedDataProvider().loadASync("NEWSITE", new NewsSitesSyncCallback(this));
    }

    final void setSites(List<Site> data) {
        // Items and the grid share the one list reference, with no copy.
        this.items = data;
        sitesList.setItems(data);
    }
}
