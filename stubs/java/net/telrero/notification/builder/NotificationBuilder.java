package net.telrero.notification.builder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

/**
 * Stand-in for the notification-builder library's builder, over NotificationCompat: a custom-view
 * notification with the app's icon, posted under one id (the default id is 1234) on the
 * library's channel.
 */
public final class NotificationBuilder {

    public static final int DEFAULT_ID = 1234;
    static final String CHANNEL_ID = "notification_builder";

    private final Context context;
    private final Intent intent;
    private final NotificationCompat.Builder builder;
    private int id;
    private Notification notification;

    NotificationBuilder(Context context, Intent intent, RemoteViews views) {
        this.context = context;
        this.intent = intent;
        this.builder = new NotificationCompat.Builder(context, CHANNEL_ID).setContent(views).setAutoCancel(true);
    }

    public NotificationBuilder useDefaultId() {
        id = DEFAULT_ID;
        return this;
    }

    /** A tap opens this activity with the builder's intent (its action and extras). */
    public NotificationBuilder setContentIntent(Class<?> activity) {
        intent.setClass(context, activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        return this;
    }

    public NotificationBuilder setSmallIcon() {
        builder.setSmallIcon(context.getApplicationInfo().icon);
        return this;
    }

    public NotificationBuilder setLargeIcon() {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon));
        return this;
    }

    public NotificationBuilder setColor() {
        builder.setColor(NotificationCompat.COLOR_DEFAULT);
        return this;
    }

    public NotificationBuilder build() {
        notification = builder.build();
        return this;
    }

    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, notification);
    }
}
