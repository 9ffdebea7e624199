package net.telrero.notification.builder;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * Stand-in for the notification-builder library's entry point: holds the application context and
 * starts builders for custom-view notifications. {@link #getInstance(Context)} must run before
 * {@link #newBuilder(Intent, RemoteViews)}.
 */
public final class NotificationHelper {

    private static NotificationHelper instance;

    public final Context context;

    private NotificationHelper(Context context) {
        this.context = context;
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** A builder for a notification showing the views, which opens the intent when tapped. */
    public static NotificationBuilder newBuilder(Intent intent, RemoteViews views) {
        return new NotificationBuilder(instance.context, intent, views);
    }
}
