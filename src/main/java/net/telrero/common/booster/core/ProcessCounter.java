package net.telrero.common.booster.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Counts the app processes the system reports as running.
 */
public final class ProcessCounter {

    private ProcessCounter() {
    }

    public static int countProcesses(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        return processes == null ? 0 : processes.size();
    }
}
