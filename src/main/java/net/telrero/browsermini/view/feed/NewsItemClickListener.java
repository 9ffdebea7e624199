/*
 * Click handler for a breaking-news row. The clicked view's tag holds the Feed, whose URL is
 * loaded in the tab host behind the view's context. An Answers event is then logged when the
 * adapter has a feed.
 */
package net.telrero.browsermini.view.feed;

import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Locale;

import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.controllerv2.WidgetHelper;
import net.telrero.browsermini.model.feed.Feed;

final class NewsItemClickListener implements View.OnClickListener {

    final BreakingNewsWidget.BreakingNewsAdapter holder;

    NewsItemClickListener(BreakingNewsWidget.BreakingNewsAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The row's tag must have been set to a Feed for this cast to succeed.
        Feed feed = (Feed) v.getTag();
        ((TabHost) v.getContext()).loadUrl(feed.getUrl());
        if (holder.feed != null) {
            // The event name is the default country code, an underscore and the widget key string.
            Answers.getInstance().logCustom(new CustomEvent(Locale.getDefault().getCountry() + "_" + WidgetHelper.getWidgetKeyString(holder.feed)));
        }
    }
}
