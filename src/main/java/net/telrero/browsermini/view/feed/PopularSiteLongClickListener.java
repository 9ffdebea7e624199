package net.telrero.browsermini.view.feed;

import android.view.View;

/**
 * A long press on a popular-site tile starts the card's edit mode.
 */
final class PopularSiteLongClickListener implements View.OnLongClickListener {
    final PopularSiteWidget widget;

    PopularSiteLongClickListener(PopularSiteWidget widget) {
        this.widget = widget;
    }

    @Override
    public final boolean onLongClick(View v) {
        widget.setEditMode(true);
        return true;
    }
}
