package com.crashlytics.android.answers;

import android.util.Log;

/**
 * Stand-in for the Answers event log. It logs each event and sends nothing.
 */
public final class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", String.valueOf(event));
    }

    public void logSearch(SearchEvent event) {
        Log.i("Answers", "search " + event.query);
    }
}
