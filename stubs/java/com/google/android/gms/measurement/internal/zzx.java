package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics as the app calls it (the inlined
 * FirebaseAnalytics.getInstance(context): amE.a(name, bundle) is logEvent, amE.a(name, value) is
 * setUserProperty). It logs each call and sends nothing.
 */
public final class zzx {

    private static final zzx INSTANCE = new zzx();

    public final Analytics amE = new Analytics();

    public static zzx zzdo(Context context) {
        return INSTANCE;
    }

    public static final class Analytics {

        public void a(String event, Bundle parameters) {
            Log.i("Analytics", "event " + event + " " + parameters);
        }

        public void a(String property, String value) {
            Log.i("Analytics", "user property " + property + "=" + value);
        }
    }
}
