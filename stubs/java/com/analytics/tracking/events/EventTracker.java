package com.analytics.tracking.events;

import android.util.Log;

/**
 * Stand-in for an analytics event log. It logs each event and sends nothing.
 */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(TrackedEvent event) {
        Log.i("EventTracker", event.name);
    }
}
