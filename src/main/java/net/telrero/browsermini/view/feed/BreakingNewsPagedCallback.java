package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.Logger;

/**
 * Result of a paged load: shows the data, caches it only at counter 0, then adds pageSize to the
 * counter.
 */
final class BreakingNewsPagedCallback extends DataCallback<Feed> {

    final int pageSize;
    final BreakingNewsWidget widget;

    BreakingNewsPagedCallback(BreakingNewsWidget widget, int pageSize) {
        this.widget = widget;
        this.pageSize = pageSize;
    }

    @Override
    public final void success(List<Feed> data) {
        widget.showData(data);
        widget.stopAnimation();
        // Only the first page is cached
        if (widget.refreshInterval == 0) {
            BrowserApplication.getInstance().getFeedDataProvider().save(widget.getFeedKey(), new DataEnvelope<Feed>(data));
        }
        // Runs after the cache check so the check sees the starting value; with pageSize 10, 0
        // becomes 10 and later pages are not saved.
        widget.refreshInterval += pageSize;
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
        Logger.debug("e " + e.getMessage());
    }
}
