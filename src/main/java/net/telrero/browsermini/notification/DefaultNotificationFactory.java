package net.telrero.browsermini.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.parse.ParsePushBroadcastReceiver;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.Random;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.RoundedTransformBuilder;

public final class DefaultNotificationFactory extends BaseNotificationFactory {

    public DefaultNotificationFactory(Context context) {
        super(context);
    }

    @Override
    public final Notification build(PushPayload payload, Intent pushIntent) {
        // This one layout serves as both the collapsed and the expanded view.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.feed_noification);
        contentView.setImageViewResource(R.id.notification_image, R.drawable.yolo_icon);

        contentView.setTextViewText(R.id.notification_title, payload.getTitle());
        contentView.setTextViewText(R.id.notification_text, payload.getDescription());

        Intent openIntent = new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_OPEN);
        String packageName = context.getPackageName();
        // Copies the push extras and adds URL, which onPushOpen reads.
        Bundle extras = pushIntent.getExtras();
        extras.putString("URL", payload.getUri());
        openIntent.putExtras(extras);
        openIntent.setPackage(packageName);
        Random r = new Random();
        // A random request code keeps each pending intent distinct; with a shared code,
        // FLAG_UPDATE_CURRENT would overwrite the URL of earlier notifications.
        int index = r.nextInt();

        PendingIntent pendingOpenIntent = PendingIntent.getBroadcast(context, index, openIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder translationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.yolo_icon)
                .setContentTitle("Content Title")
                .setContentText("Content Text");

        translationBuilder.setContent(contentView);
        translationBuilder.setContentIntent(pendingOpenIntent);

        Notification notification = translationBuilder
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_MIN)
                .build();

        // bigContentView exists only from Jelly Bean (API 16) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            notification.bigContentView = contentView;

        // Set on the built notification as well, so the custom layout is what gets shown.
        notification.contentView = contentView;

        Transformation transformation = new RoundedTransformBuilder()
                .setCornerRadius()
                .clearBorderWidth()
                .setBorderTransparent()
                .build();

        Picasso.with(context).
                load(payload.getImage())
                .transform(transformation)
                .into(contentView, R.id.notification_image, 445, notification);

        return notification;
    }
}
