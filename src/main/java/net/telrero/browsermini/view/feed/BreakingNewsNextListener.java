package net.telrero.browsermini.view.feed;

import android.view.View;

final class BreakingNewsNextListener implements View.OnClickListener {
    final BreakingNewsWidget widget;

    BreakingNewsNextListener(BreakingNewsWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        // Counter raised by one before loadPage(1), which requests that offset.
        widget.refreshInterval++;
        widget.loadPage(1);
    }
}
