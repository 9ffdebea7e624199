/*
 * Click handler for stepping back: it lowers the widget's page counter by one, never below zero,
 * and then asks for a reload through loadPage(0).
 */
package net.telrero.browsermini.view.feed;

import android.view.View;

final class BreakingNewsPrevListener implements View.OnClickListener {
    final BreakingNewsWidget widget;

    BreakingNewsPrevListener(BreakingNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        // At 0 the counter stays 0, so a tap on the first page only reloads that page.
        if(widget.refreshInterval > 0) {
            widget.refreshInterval--;
        }
        widget.loadPage(0);
    }
}
