/*
 * Breaking-news card for sport that inherits all loading and paging and only changes the feed key
 * to SPORT.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;

public class SportNewsWidget extends BreakingNewsWidget {

    public SportNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final String getFeedKey() {
        return "SPORT";
    }
}
