package com.a.a.a;

import android.util.Log;

/**
 * Stand-in for the Answers event log (getInstance() is c(), logCustom(event) is a(event)). It
 * logs each event and sends nothing.
 */
public final class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public void a(r event) {
        Log.i("Answers", String.valueOf(event));
    }
}
