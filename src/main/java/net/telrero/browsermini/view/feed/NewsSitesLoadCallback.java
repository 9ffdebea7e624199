/*
 * Callback for the news-sites request. On success the list is given to the widget and the widget's
 * items are stored under the NEWSITE key, then the animation stops. A failure only stops the
 * animation.
 */
package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.error.NetworkException;

final class NewsSitesLoadCallback extends DataCallback<Site> {

    final NewsSitesListWidget widget;

    NewsSitesLoadCallback(NewsSitesListWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Site> data) {
        widget.setSites(data);
        // This stores widget.items as they stand after setSites, not the incoming list itself.
        BrowserApplication.getInstance().getFeedDataProvider().save("NEWSITE", new DataEnvelope<Site>(widget.items));
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
