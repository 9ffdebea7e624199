/*
 * Click listener for a link row that ends the hosting HistoryActivity with the row's URL; the
 * item's context must be a HistoryActivity, or the cast throws.
 */
package net.telrero.browsermini.view;

import android.view.View;

import net.telrero.browsermini.activity.HistoryActivity;

final class LinkViewItemClickListener implements View.OnClickListener {
    final LinkViewItem item;

    LinkViewItemClickListener(LinkViewItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        ((HistoryActivity) item.getContext()).finishWithUrl(item.item.getUrl());
    }
}
