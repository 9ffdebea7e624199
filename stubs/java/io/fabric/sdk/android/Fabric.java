package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting start-up call. Nothing is reported.
 */
public final class Fabric {

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("CrashReporting", "not started: stand-in " + kit.getClass().getName());
        }
    }
}
