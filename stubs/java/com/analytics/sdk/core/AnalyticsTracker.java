package com.analytics.sdk.core;

import android.util.Log;

/**
 * Stand-in for an analytics search log. It logs each search and sends nothing.
 */
public final class AnalyticsTracker {

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void track(SearchEvent event) {
        Log.i("AnalyticsTracker", "search " + event.query);
    }
}
