/*
 * Uses the breaking-news widget unchanged except for the provider key "ENTERTAINMENTNEWS".
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;

public class EntertainmentNewsWidget extends BreakingNewsWidget {

    public EntertainmentNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected final String getFeedKey() {
        return "ENTERTAINMENTNEWS";
    }
}
