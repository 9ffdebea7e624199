/*
 * Logs a custom Answers event each time the home pager selects a page, with one event name for
 * position zero and another for every other position.
 */
package net.telrero.browsermini.view.homepage;

import android.support.v4.view.ViewPager;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

final class PageChangeTracker extends ViewPager.SimpleOnPageChangeListener {
    final HomePageContainer container;

    PageChangeTracker(HomePageContainer container) {
        super();
        this.container = container;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        Answers tracker = Answers.getInstance();
        String str = null;
        // Page 0 is the news feed.
        if (position != 0) {
            str = "Open HomePage View"; //$NON-NLS-1$
        } else {
            str = "Open News Feed"; //$NON-NLS-1$
        }

        // One event is sent per page selection, so pages other than zero are not told apart.
        tracker.logCustom(new CustomEvent(str));
    }
}
