/*
 * Network callback for a breaking-news card. On success it hands the feed list to the widget, and
 * on failure it only logs the error message. The loading animation is stopped in both cases.
 */
package net.telrero.browsermini.view.feed;

import java.util.List;

import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.Logger;

final class BreakingNewsFeedCallback extends DataCallback<Feed> {

    final BreakingNewsWidget widget;

    BreakingNewsFeedCallback(BreakingNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void success(List<Feed> data) {
        widget.showData(data);
        widget.stopAnimation();
    }

    @Override
    public final void onFailure(NetworkException e) {
        widget.stopAnimation();
        // On failure the widget gets no data, only stopAnimation, so what it already shows is left
        // untouched.
        Logger.debug("e " + e.getMessage());
    }
}
