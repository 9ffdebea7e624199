package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Part of the AdMob stand-in: reports "no fill" on the main thread, as the SDK reports its load
 * results.
 */
final class NoFill {

    private NoFill() {
    }

    static void report(String what, String unitId, Runnable listenerCall) {
        Log.i("AdMob", "stand-in " + what + " " + unitId + ": no ad");
        new Handler(Looper.getMainLooper()).post(listenerCall);
    }
}
