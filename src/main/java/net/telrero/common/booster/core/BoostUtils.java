package net.telrero.common.booster.core;

import android.content.Context;

/**
 * Figures read once a boost has run.
 */
public final class BoostUtils {

    private BoostUtils() {
    }

    /** The number of app processes still running. */
    public static int getCurrentCount(Context context) {
        return ProcessCounter.countProcesses(context);
    }
}
