/*
 * Uses the breaking-news widget unchanged except for the provider key, which is passed exactly as
 * spelled, "BUSSINESS".
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.util.AttributeSet;

public class BusinessNewsWidget extends BreakingNewsWidget {

    public BusinessNewsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected final String getFeedKey() {
        return "BUSSINESS";
    }
}
