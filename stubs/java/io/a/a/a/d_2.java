package io.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash-reporting start-up call (Fabric.with(context, kit)). Nothing is
 * reported.
 */
public final class d_2 {

    public static void a(Context context, Object kit) {
        Log.i("CrashReporting", "not started: stand-in " + kit.getClass().getName());
    }
}
