package net.telrero.browsermini.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Custom push handling: it re-broadcasts the optional action, shows a notification with a fixed id
 * and opens the browser activity with the pushed URL.
 */
public class YoloParsePushReceiver extends ParsePushBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        Logger.log("intentAction " + intentAction);
        // Only the three push actions are handled; any other action is ignored.
        switch (intentAction) {
            case ACTION_PUSH_RECEIVE:
                onPushReceive(context, intent);
                break;
            case ACTION_PUSH_OPEN:
                onPushOpen(context, intent);
                break;
            case ACTION_PUSH_DELETE:
                onPushDismiss(context, intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPushReceive(Context context, Intent intent) {
        String action = null;
        // Without the push JSON, nothing is broadcast or shown.
        String jsonData = intent.getStringExtra(KEY_PUSH_DATA);

        if (jsonData != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(jsonData);
            } catch (JSONException e) {
                // ignore
            }
            if (jsonObject != null) {
                // The optional "action" key is re-broadcast with all the original extras, before
                // the notification is built.
                action = jsonObject.optString("action", null);
            }
            if (action != null) {
                Bundle extras = intent.getExtras();
                Intent broadcastIntent = new Intent();
                broadcastIntent.putExtras(extras);
                broadcastIntent.setAction(action);
                // Limits delivery to receivers in this app.
                broadcastIntent.setPackage(context.getPackageName());
                context.sendBroadcast(broadcastIntent);
            }
            // getNotification parses the same JSON again and returns null when it cannot, so no
            // notification is shown then.
            Notification notification = getNotification(context, intent);
            if (notification != null && context != null && notification != null) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                try {
                    // Fixed id: each new push replaces the previous notification instead of adding
                    // another.
                    manager.notify(445, notification);
                } catch (SecurityException e) {
                    // Retry with sound and lights only, without vibration
                    notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                    manager.notify(445, notification);
                }
                Logger.log("ok");
            }

        }
    }

    /**
     * Handle when push message is opened
     */
    @Override
    protected void onPushOpen(Context context, Intent intent) {
        ParseAnalytics.trackAppOpenedInBackground(intent);
        // The URL extra is set by DefaultNotificationFactory from the payload uri.
        String uri = intent.getStringExtra("URL");

        Intent startBrowser = new Intent(context, YoloBrowserV2Activity.class);
        if (uri != null) {
            startBrowser.setData(Uri.parse(uri));
        }
        // SINGLE_TOP with CLEAR_TOP reuses a running browser activity. NEW_TASK is needed to start
        // an activity from a receiver context.
        startBrowser.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );
        startBrowser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startBrowser);
        Logger.log("");
    }


    @Override
    protected Notification getNotification(Context context, Intent intent) {

        NotificationFactory builder;
        Notification notification;

        JSONObject data = getDataObject(intent);

        if (data == null) {
            return null;
        } else {
            Logger.log(" data " + data.toString());
            // Gson fills title, description, uri and image; absent keys stay null.
            PushPayload payload = new Gson().fromJson(data.toString(), PushPayload.class);
            builder = BaseNotificationFactory.create(context);

            notification = builder.build(payload, intent);
        }

        return notification;
    }

    /**
     * Returns null when the push JSON cannot be parsed.
     */
    private static JSONObject getDataObject(Intent intent) {
        try {
            return new JSONObject(intent.getStringExtra(KEY_PUSH_DATA));
        } catch (JSONException e) {
            return null;
        }
    }

}
