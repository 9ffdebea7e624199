/*
 * Process-wide holder for the tracking requests, a three-thread executor they run on, and a small
 * preference store for their saved state. getInstance creates the single instance lazily, using
 * double-checked locking on a volatile field. The instance keeps the application context, so the
 * first caller's context decides it and later arguments are ignored. The first-run tracker and
 * install recorder both receive this manager and use its getters and preference helpers. All
 * preference calls go to the same private file, and writes are applied asynchronously.
 */
package net.telrero.tracking;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelInfo;
import net.telrero.common.config.ChannelManager;
import net.telrero.tracking.request.FirstRunTracker;
import net.telrero.tracking.request.InstallRecorder;

public class TrackingManager {
    private static volatile TrackingManager instance;

    private final Context context;
    private final Executor executor;
    private final FirstRunTracker firstRunTracker;
    private final InstallRecorder installRecorder;

    private TrackingManager(Context context) {
        // Three worker threads, so at most three requests run at the same time.
        this.executor = Executors.newFixedThreadPool(3);
        // The application context keeps the singleton from holding a short-lived caller such as an
        // activity.
        this.context = context.getApplicationContext();

        firstRunTracker = new FirstRunTracker(this);
        installRecorder = new InstallRecorder(this);
    }

    public static TrackingManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackingManager.class) {
                if (instance == null) {
                    instance = new TrackingManager(context);
                }
            }
        }
        return instance;
    }

    public final FirstRunTracker getFirstRunTracker() {
        return firstRunTracker;
    }

    public final InstallRecorder getInstallRecorder() {
        return installRecorder;
    }

    public final Executor getExecutor() {
        return executor;
    }

    public final AppConfig getDeviceInfo() {
        return ChannelManager.getInstance(context).getDeviceInfo();
    }

    public final ChannelInfo getAppConfig() {
        return ChannelManager.getInstance(context).getChannelInfo();
    }

    public final void putString(String key, String value) {
        context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE)
                .edit().putString(key, value)
                .apply();
    }

    /**
     * A missing key reads as false here and as 0 in getLong, which callers treat as not yet
     * recorded.
     */
    public final boolean getBoolean(String key) {
        return context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE)
                .getBoolean(key, false);
    }

    public final void putFlag(String key) {
        context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE)
                .edit().putBoolean(key, true)
                .apply();
    }

    public final long getLong(String key) {
        return context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE)
                .getLong(key, 0L);
    }

    public final void putLong(String key, long value) {
        context.getSharedPreferences("Tracking_SDK_Preferences", Context.MODE_PRIVATE)
                .edit().putLong(key, value)
                .apply();
    }
}
