/*
 * Callback for the entertainment-sites request. A successful list is handed to the widget and
 * stored in the feed data provider under the ENTERTAINMENTSITENEWS key, so later reads of that key
 * can use it. A failure only stops the loading animation.
 */
package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.error.NetworkException;

final class EntertainmentSitesLoadCallback extends DataCallback<Site> {

    final EntertainmentSitesListWidget widget;

    EntertainmentSitesLoadCallback(EntertainmentSitesListWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Site> data) {
        widget.setSites(data);
        // The incoming list itself is saved, after setSites has run, and the animation is stopped
        // only after the save.
        BrowserApplication.getInstance().getFeedDataProvider().save("ENTERTAINMENTSITENEWS", new DataEnvelope<Site>(data));
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
