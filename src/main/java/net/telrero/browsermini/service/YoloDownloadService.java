/*
 * Runs file downloads in a background service that is driven by start intents and by the download
 * library's callbacks. onStartCommand reads a "download_status" extra. A "new" request builds a
 * CacheManager over the preferred download directory and starts one task for the "link" extra;
 * "pause" and "resume" act on downloadId, which is set only once onStart has run. The
 * DownloadCallback methods turn progress into app broadcasts and into one status-bar notification
 * under notificationId. onStart creates that notification's builder and manager, so later
 * callbacks and teardown check the builder for null.
 */
package net.telrero.browsermini.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import com.dralafen.download.core.CacheManager;
import com.dralafen.download.stat.TaskStat;
import com.dralafen.download.stat.listener.DownloadCallback;

import org.apache.commons.io.FilenameUtils;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.util.ClipboardUtils;
import net.telrero.uicomponent.logging.Logger;

public class YoloDownloadService extends Service implements DownloadCallback {

    /**
     * Created anew for each "new" request, so a later download replaces the earlier manager
     * reference; stays null until then, which is why pause and resume check it.
     */
    CacheManager downloader;
    /**
     * Task id taken from the onStart callback; it stays 0 until the first start, so a pause or
     * resume before that targets id 0.
     */
    int downloadId;
    /**
     * Builder for the single progress notification; null until onStart runs, and every later use
     * checks for that.
     */
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    /**
     * Link of the latest "new" request; onStart probes the server and sets up the notification
     * only when it is set.
     */
    String currentLink = null, downloadDir = null;
    Intent broadcastIntent;
    /**
     * Every update posts under this same id, so each one replaces the previous notification
     * instead of adding another.
     */
    int notificationId =1;

    public YoloDownloadService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stays null when the intent is null, as when the system restarts the service; then no
        // branch below runs.
        String currentStatus = null;

        if (intent != null) {
            currentStatus = intent.getStringExtra("download_status");
        }

        if (currentStatus != null && currentStatus.equals("download_status_new")) {
            // The download directory comes from the tab manager's "download" preference, whose
            // value must be a String for this cast to succeed.
            downloadDir = (String) BrowserApplication.getInstance().getTabManager().getPreference("download").getValue();
            currentLink = intent.getStringExtra("link");
            downloader = new CacheManager(getApplicationContext());
            // Passing this service as the callback routes the task's start, pause, progress,
            // finish and timeout events to the methods below.
            downloader.init(downloadDir, 1, this);
            Logger.log("currentLink " + currentLink);
            Logger.log("FileHelper.downloadFileName(currentLink) " + ClipboardUtils.downloadFileName(currentLink));
            // The task name is derived from the link by ClipboardUtils.downloadFileName. The
            // returned id starts the task but is not kept, because downloadId is filled from the
            // onStart callback.
            int taskId = downloader.addTask(ClipboardUtils.downloadFileName(currentLink), currentLink);
            // An IOException from startTask is only printed; no broadcast or notification reports
            // the failure.
            try {
                downloader.startTask(taskId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (downloader != null && currentStatus != null && currentStatus.equals("download_status_pause")) {
            // Looks the task up by the id recorded in onStart and pauses it only while it is
            // running, so a stopped or finished task is left alone.
            TaskStat task = downloader.getTask(downloadId);
            if(task.isRunning())
                downloader.pauseTask(downloadId);
        } else if (downloader != null && currentStatus != null && currentStatus.equals("download_status_resume")) {
            // Restarts the task recorded in downloadId; a failure is only printed.
            try {
                downloader.startTask(downloadId);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns the base Service result for every status, including unknown or missing ones.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Clears the progress bar and the ongoing flag so the user can dismiss the last
        // notification once the service stops.
        if (notificationBuilder != null) {
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setOngoing(false);

            if (notificationManager != null)
                notificationManager.notify(notificationId, notificationBuilder.build());
        }

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // A null root intent leaves the notification untouched and skips the base call.
        if (rootIntent == null) {
            return;
        }
        // When the app's task is removed, the notification stops being ongoing so it can be swiped
        // away.
        if(notificationBuilder!=null){
            notificationBuilder.setOngoing(false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onStart(final long currentTaskId) {
        // Probes the link with a HEAD request to learn the total size before announcing the start.
        // Each step is guarded, so a malformed URL or a failed connection gives a total of -1
        // instead of throwing.
        if (currentLink != null) {
            URL url = null;
            try {
                url = new URL(currentLink);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            HttpURLConnection conn = null;
            try {
                if (url != null)
                    conn = (HttpURLConnection) url.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (conn != null)
                    conn.setRequestMethod("HEAD");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            // Opening and closing the input stream sends the HEAD request, so getContentLength has
            // response headers to read.
            try {
                if (conn != null)
                    conn.getInputStream().close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Intent intent = new Intent("net.telrero.browsermini.action.DOWNLOAD_START");
            intent.putExtra("currentTaskId", currentTaskId);
            // getContentLength yields -1 when the server sends no length.
            intent.putExtra("total", conn != null ? conn.getContentLength() : -1);
            if (conn != null)
                conn.disconnect();
            String baseName = FilenameUtils.getBaseName(currentLink);
            String extension = FilenameUtils.getExtension(currentLink);
            intent.putExtra("net.telrero.browsermini.action.NAME", extension == null ? null : extension.isEmpty() ? baseName : baseName + "." + extension);
            sendBroadcast(intent);
            // A RESUME broadcast is sent right after every DOWNLOAD_START.
            sendBroadcast(new Intent("net.telrero.browsermini.action.RESUME"));

            // Narrowed to int to match the ids used by getTask, pauseTask and startTask; onPause,
            // onFinish and the pause/resume commands read the task through it.
            downloadId = (int) currentTaskId;
            downloader.getTask(downloadId);
            try {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationBuilder = new NotificationCompat.Builder(this);
                String fileName = ClipboardUtils.downloadFileName(currentLink);
                // Names of 12 or more characters are cut to their first 9 plus "...", so
                // "holiday_photos.zip" becomes "holiday_p..."; shorter names are kept.
                if (fileName.length() >= 12)
                    fileName = fileName.substring(0, 9) + "...";
                notificationBuilder.setContentTitle(fileName)
                        .setContentText(getResources().getString(R.string.download_in_progress))
                        .setSmallIcon(android.R.drawable.stat_sys_download)
                        .setSubText(getResources().getString(R.string.download_pending));

                // The notification built here gets FLAG_ONGOING_EVENT but is not posted. The first
                // notify happens in onProgress, which builds again from the builder that is marked
                // ongoing.
                Notification notification = notificationBuilder.build();
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
                notificationBuilder.setOngoing(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause(final long currentTaskId) {

        // Broadcasts PAUSE with the callback's task id and leaves the notification as it was.
        downloader.getTask(downloadId);

        Intent intent = new Intent("net.telrero.browsermini.action.PAUSE");
        intent.putExtra("currentTaskId", currentTaskId);
        sendBroadcast(intent);
    }

    @Override
    public final void onProgress(long currentTaskId, double currentPercent, long currentSize) {
        try {
            // GENERAL carries the id, the bytes so far and the percent; SPEED carries only the id.
            broadcastIntent = new Intent("net.telrero.browsermini.action.GENERAL");
            broadcastIntent.putExtra("currentTaskId", currentTaskId);
            broadcastIntent.putExtra("currentSize", currentSize);
            broadcastIntent.putExtra("currentPercent", currentPercent);
            sendBroadcast(broadcastIntent);

            broadcastIntent = new Intent("net.telrero.browsermini.action.SPEED");
            broadcastIntent.putExtra("currentTaskId", currentTaskId);
            sendBroadcast(broadcastIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (notificationBuilder != null) {
            // The percent is truncated to int against a maximum of 100, so 42.7 shows as 42.
            // Nothing is drawn until onStart has created the builder.
            notificationBuilder.setProgress(100, (int) currentPercent, false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    @Override
    public final void onFinish(final long currentTaskId) {
        Intent intent = new Intent("net.telrero.browsermini.action.DOWNLOAD_FINISHED");
        intent.putExtra("currentTaskId", currentTaskId);

        sendBroadcast(intent);

        // The finished file opens through an ACTION_VIEW intent whose MIME type comes from the
        // path's extension, so "/sdcard/Download/a.PDF" gives "pdf" and then "application/pdf". An
        // unknown extension leaves the type null.
        TaskStat task = downloader.getTask(downloadId);
        Intent notificationIntent = new Intent(Intent.ACTION_VIEW);
        String extension = MimeTypeMap.getFileExtensionFromUrl(task.getFilePath()).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        notificationIntent.setDataAndType(Uri.parse("file://" + task.getFilePath()), type);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        // Turns the single notification into a completed entry titled with the task name; tapping
        // it fires the view intent.
        if (notificationBuilder != null) {
            notificationBuilder.setOngoing(false);
            notificationBuilder.setProgress(0, 0, false)
                    .setContentTitle(task.getName())
                    .setContentText(getResources().getString(R.string.download_completed))
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentIntent(pendingIntent)
                    .build();

            notificationManager.notify(notificationId, notificationBuilder.build());
        }
        // A PAUSE broadcast follows completion and is sent even when no notification exists.
        sendBroadcast(new Intent("net.telrero.browsermini.action.PAUSE"));
    }

    @Override
    public final void onMerged(final long currentTaskId) {

    }

    @Override
    public final void onTimeout() {
        // Only releases the ongoing flag; the progress and text stay as last set, and no broadcast
        // is sent.
        if (notificationBuilder != null) {
            notificationBuilder.setOngoing(false);
            notificationManager.notify(notificationId, notificationBuilder.build());
        }
    }

    private IBinder binder = new DownloadBinder();

    /**
     * Has no members, so a client that binds receives only the base Binder.
     */
    public final class DownloadBinder extends Binder {

    }
}
