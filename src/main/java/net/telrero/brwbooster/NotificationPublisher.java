/*
 * Receives the repeating alarm broadcast and shows a custom boost notification while the device
 * has an active connection. The daily count and the time of its last reset live in the app's
 * SharedPreferences, and a calendar-day comparison resets them each new day. Each shown
 * notification stores a random percentage that YoloMainActivity reads back when the click action
 * reaches it.
 */
package net.telrero.brwbooster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.Spanned;
import android.widget.RemoteViews;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import net.telrero.browsermini.R;
import net.telrero.notification.builder.NotificationBuilder;
import net.telrero.notification.builder.NotificationHelper;

public class NotificationPublisher extends BroadcastReceiver {

  Context context;
  private SharedPreferences preferences;
  private long lastTimeMillis;
  private int showCount;

  @Override
  public void onReceive(final Context context, Intent intent) {
    this.context = context;
    String value = intent.getAction();

    Calendar instance = Calendar.getInstance();
    // With no stored time the default is now, so a first run is treated as the same day and no
    // reset happens.
    lastTimeMillis = instance.getTimeInMillis();
    showCount = -1;
    preferences = context.getSharedPreferences(context.getPackageName(),
        Context.MODE_PRIVATE);
    if (preferences != null) {
      lastTimeMillis = preferences.getLong("TIME_IN_MILLIS", lastTimeMillis);
      showCount = preferences.getInt("SHOW_NOTIFICATION_TIMES", -1);
    }

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    Date date = new Date(lastTimeMillis);
    // As a yyyyMMdd integer a later calendar day always gives a larger number, even across month
    // and year boundaries.
    int lastDateInt = Integer.parseInt(dateFormat.format(date));

    dateFormat = new SimpleDateFormat("yyyyMMdd");
    date = instance.getTime();
    int currentDateInt = Integer.parseInt(dateFormat.format(date));

    // a new day resets the daily notification counter
    if (lastDateInt < currentDateInt) {
      showCount = -1;
      lastTimeMillis = instance.getTimeInMillis();
    }

    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
    boolean isConnected = activeNetwork != null
        && activeNetwork.isConnected();
    // showCount goes -1, 0, 1, 2, 3 through this test and becomes 0 to 4; only values above 0
    // show, so the first broadcast of a day only records and four notifications follow. Broadcasts
    // already carrying the click action are skipped.
    if (isConnected && showCount < 4
        && !"net.telrero.yolo_notification.notifications..action.click.intent".equals(value)) {
      // The intent is relabelled with the click action, the one YoloMainActivity.onNewIntent
      // checks, before it is handed to the builder.
      intent.setAction("net.telrero.yolo_notification.notifications..action.click.intent");
      showCount++;
      SharedPreferences.Editor editor = preferences.edit();
      editor.putLong("TIME_IN_MILLIS", lastTimeMillis);
      editor.putInt("SHOW_NOTIFICATION_TIMES", showCount);
      // The count and reset time are saved even when no notification follows, which is what makes
      // the first broadcast of a day silent.
      editor.commit();
      if (showCount > 0) {
        NotificationHelper.getInstance(context);
        // random percentage shown as the RAM to be freed
        int percent = (int) (new Random().nextFloat() * 100f);
        if (percent < 10) {
          percent = 10;
        }
        if (percent > 98) {
          percent = 88;
        }
        // Stored before the notification is built, so a later notification overwrites the value an
        // earlier one promised.
        preferences.edit().putInt("NOTIFICATION_FREE_RAM", percent).commit();
        Spanned spannedText =
            Html.fromHtml(context.getString(R.string.notification_message, percent));
        RemoteViews sample_remote = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        sample_remote.setTextViewText(R.id.notification_text_title, context.getString(R.string.app_name));
        sample_remote.setTextViewText(R.id.notification_text_message, spannedText);
        sample_remote.setTextViewText(R.id.boost_button,context.getString(R.string.boost_up));
        sample_remote.setImageViewResource(R.id.notification_img_icon, R.mipmap.booster_launcher);
        NotificationBuilder notificationBuilder =
            NotificationHelper.newBuilder(intent,sample_remote
        ).useDefaultId();
        notificationBuilder.setContentIntent(YoloMainActivity.class);
        notificationBuilder.setSmallIcon().setLargeIcon().setColor().build().show();
      }
    }
  }
}
