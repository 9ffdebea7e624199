/*
 * Callback for the popular-sites request. A successful list goes to the widget, and the loading
 * animation stops whatever the outcome.
 */
package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;

final class PopularSitesCallback  extends DataCallback<Site> {

    final PopularSiteWidget widget;

    PopularSitesCallback(PopularSiteWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Site> data) {
        // Unlike the other site callbacks here, nothing is written to the feed data provider.
        widget.setSites(data);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
