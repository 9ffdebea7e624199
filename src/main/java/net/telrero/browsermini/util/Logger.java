package net.telrero.browsermini.util;

import android.util.Log;

/**
 * The browser's debug log.
 */
public final class Logger {

    private static final String TAG = "BrowserMini";

    private Logger() {
    }

    public static void log(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
