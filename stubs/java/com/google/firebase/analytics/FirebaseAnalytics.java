package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics. It logs each event and user property and sends nothing.
 */
public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String event, Bundle parameters) {
        Log.i("Analytics", "event " + event + " " + parameters);
    }

    public void setUserProperty(String property, String value) {
        Log.i("Analytics", "user property " + property + "=" + value);
    }
}
