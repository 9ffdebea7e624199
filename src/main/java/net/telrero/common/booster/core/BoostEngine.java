package net.telrero.common.booster.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The boost itself: asks the system to kill the background processes of every other app.
 */
public final class BoostEngine {

    private BoostEngine() {
    }

    public static void boost(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return;
        }
        String own = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    || process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (!own.equals(packageName)) {
                    manager.killBackgroundProcesses(packageName);
                }
            }
        }
    }
}
