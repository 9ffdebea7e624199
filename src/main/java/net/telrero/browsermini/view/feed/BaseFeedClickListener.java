/*
 * Click listener that holds a feed card and asks that card to refresh each time the view it is
 * attached to is tapped.
 */
package net.telrero.browsermini.view.feed;

import android.view.View;

final class BaseFeedClickListener implements View.OnClickListener {
    final BaseFeedView feed;

    BaseFeedClickListener(BaseFeedView feed) {
        this.feed = feed;
    }

    @Override
    public final void onClick(View v) {
        this.feed.refresh();
    }
}
