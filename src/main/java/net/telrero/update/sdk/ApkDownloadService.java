/*
 * Mirrors an APK download in one notification, id 4131, driven by four intent actions.
 * START_DOWNLOAD posts an indeterminate bar and moves the service to the foreground.
 * UPDATE_PROGRESS redraws the bar from the COUNT and LENGHT extras. FINISHED turns the
 * notification into a tap-to-install entry for the downloaded file, and STOP_NOTIFICATION removes
 * it and stops. One builder is shared across calls, so each action must reset every field an
 * earlier action set.
 */
package net.telrero.update.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import java.io.File;

import net.telrero.browsermini.R;
import net.telrero.uicomponent.logging.Logger;

/**
 * 服务的生命周期就是通知的显示
 */

public class ApkDownloadService extends Service {

    /**
     * Created lazily by getNotificationBuilder and reused for every update, so progress,
     * auto-cancel and content intent persist between actions unless overwritten.
     */
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Logger.log("intent " + intent);
        // A null intent or an empty action reaches stopSelf below. An unrecognised non-empty
        // action returns at the end of this block without stopping the service.
        if (null != intent) {
            String action = intent.getAction();
            String URLUpdate = intent.getStringExtra("URL");
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("net.telrero.update.sdk.ApkDownloadService.START_DOWNLOAD")) {
                    notificationBuilder = getNotificationBuilder();
                    notificationBuilder.setContentText(getString(R.string.download_beginning));
                    // Max 0, progress 0 and indeterminate true give a moving bar before any size
                    // is known.
                    notificationBuilder.setProgress(0, 0, true);
                    notificationBuilder.setAutoCancel(false);
                    // Cleared because the shared builder may still carry the install intent set by
                    // an earlier FINISHED.
                    notificationBuilder.setContentIntent((PendingIntent) null);
                    final Notification notification = notificationBuilder.build();

                    //显示通知
                    notificationManager.notify(4131, notification);
                    // The same id as the posted notification is used, so going foreground reuses
                    // that entry instead of adding a second one.
                    this.startForeground(4131, notification);
                    // START_STICKY asks the system to restart the service after it is killed; such
                    // a restart can deliver a null intent, which takes the stopSelf path.
                    return START_STICKY;
                } else if (action.equals("net.telrero.update.sdk.ApkDownloadService.UPDATE_PROGRESS")) {
                    int count = intent.getIntExtra("COUNT", 0);
                    // The extra key is spelled LENGHT; senders must use that spelling, or the
                    // length reads as 0.
                    int lenght = intent.getIntExtra("LENGHT", 0);
                    notificationBuilder = getNotificationBuilder();
                    notificationBuilder.setContentText(getString(R.string.download_in_progress));
                    notificationBuilder.setAutoCancel(false);
                    notificationBuilder.setContentIntent((PendingIntent) null);
                    Logger.log("lenght " + lenght);
                    // A zero length, including a missing extra, keeps the bar indeterminate and
                    // avoids dividing by zero.
                    if (0 == lenght) notificationBuilder.setProgress(0, 0, true);
                    else {
                        Logger.log("progress " + (int) (count * 100L / lenght));
                        // Multiplying by 100L widens to long, so large byte counts do not
                        // overflow. For example, count 1,500,000 and length 3,000,000 give
                        // 150,000,000 / 3,000,000 = 50 percent.
                        notificationBuilder.setProgress(100, (int) (count * 100L / lenght), false);
                    }
                    final Notification noti_progress = notificationBuilder.build();
                    notificationManager.notify(4131, noti_progress);
                    return START_STICKY;
                } else if (action.equals("net.telrero.update.sdk.ApkDownloadService.FINISHED")) {
                    final String fileName = intent.getStringExtra("FILE_NAME");
                    String version = intent.getStringExtra("VERSION");
                    boolean force = intent.getBooleanExtra("FORCE", false);
                    Bundle extras = intent.getBundleExtra("EXTRAS");
                    Logger.log("fileName " + fileName);
                    // Without a file name there is nothing to install, so the notification is
                    // removed along with the service.
                    if (TextUtils.isEmpty(fileName)) {
                        stopSelf();
                        stopForeground(true);
                        return START_STICKY;
                    }
                    // stopForeground(false) drops the foreground state but keeps the notification,
                    // so the completed entry below can replace it under the same id.
                    stopSelf();
                    stopForeground(false);
                    notificationBuilder = getNotificationBuilder();
                    notificationBuilder.setContentText(getString(R.string.apk_download_completed_notify));
                    // Max 0 with indeterminate false hides the bar.
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setAutoCancel(true);
                    net.telrero.browsermini.util.Logger.log("fileName " + fileName);
                    Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                    // Tapping the notification opens this view intent for the downloaded file,
                    // typed with the APK MIME type.
                    intentInstall.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");

                    PendingIntent pIntent = PendingIntent.getActivity(this, 0, intentInstall,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    notificationBuilder.setContentIntent(pIntent);
                    //需要设置构建的最后一个 Notification 对象
                    Notification notification = notificationBuilder.build();
                    notificationManager.notify(4131, notification);
                    return START_STICKY;
                } else if (action.equals("net.telrero.update.sdk.ApkDownloadService.STOP_NOTIFICATION")) {
                    // Removes the notification and stops the service; execution then reaches the
                    // shared START_STICKY return.
                    stopForeground(true);
                    stopSelf();
                }
                return START_STICKY;
            } else Logger.log("action " + action);
        }
        stopSelf();
        return START_STICKY;
    }

    // 准备绘制通知

    private NotificationCompat.Builder getNotificationBuilder() {
        // Built once per service instance with the icon, title and auto-cancel off; each action
        // then sets auto-cancel again itself.
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.yolo_icon) // 设置发送 Notification 到系统任务栏的图标
                    .setContentTitle(getString(R.string.update));// 设置在通知被拉下的下拉通知栏上的内容的标题
            notificationBuilder.setAutoCancel(false);
        }
        return notificationBuilder;
    }
}
