/*
 * Click handler on a card that opens the ManageCardActivity screen. When the widget has a feed, it
 * also logs an Answers custom event named from the device's default country and the widget's key.
 */
package net.telrero.browsermini.view.feed;

import android.content.Intent;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import java.util.Locale;

import net.telrero.browsermini.activity.setting.ManageCardActivity;
import net.telrero.browsermini.controllerv2.WidgetHelper;
import net.telrero.browsermini.model.feed.WidgetFeed;

final class ManagerCardClickListener implements View.OnClickListener {

    final ManagerCardWidget widget;

    ManagerCardClickListener(ManagerCardWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        // The activity starts before the feed check, so the screen opens even when no event is
        // logged.
        widget.getContext().startActivity(new Intent(widget.getContext(), ManageCardActivity.class));
        WidgetFeed feed = widget.getFeed();
        // With no feed there is no widget key to build the event name from, so logging is skipped.
        if (feed != null) {
            // Uses the country code, so the string looks like
            // "US_" followed by the widget key.
            Answers.getInstance().logCustom(new CustomEvent(Locale.getDefault().getCountry() + "_" + WidgetHelper.getWidgetKeyString(feed)));
        }
    }
}
