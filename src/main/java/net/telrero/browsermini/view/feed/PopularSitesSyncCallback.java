package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;

/**
 * The server's popular sites, asked for while the database held none: they are stored and shown.
 */
final class PopularSitesSyncCallback extends DataCallback<Site> {

    final PopularSiteWidget widget;

    PopularSitesSyncCallback(PopularSiteWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Site> data) {
        widget.setSites(data);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
    }
}
