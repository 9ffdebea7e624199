/*
 * Breaking-news card for world news that inherits all loading and paging and only changes the feed
 * key to WORLD.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;

public class WorldNewsWidget extends BreakingNewsWidget {

    public WorldNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final String getFeedKey() {
        return "WORLD";
    }
}
