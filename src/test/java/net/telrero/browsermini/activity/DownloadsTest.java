package net.telrero.browsermini.activity;

import static net.telrero.browsermini.controllerv2.BrowserHarness.findText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.setting.SettingDownloadActivity;
import net.telrero.browsermini.campaign.CampaignConfig;
import net.telrero.browsermini.object.FileEntry;
import net.telrero.browsermini.object.FileIndex;
import net.telrero.browsermini.service.YoloDownloadService;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

/**
 * Downloads: a file a page offers goes through the danger prompt to the download
 * service, into the download folder, onto the download manager's list and the file manager's
 * counts; a playing video is offered for download; the download location is shown; a download is
 * paused and resumed from the manager's list.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        // One external storage for the whole process, as on a device: the app keeps the first
        // one it saw (CampaignConfig), while Robolectric gives every test its own.
        File storage = new File(CampaignConfig.externalStorageDir);
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pageDownloadReachesListAndFileManager() throws Exception {
        HostDevice.signApp(RuntimeEnvironment.getApplication());
        YoloBrowserV2Activity browser = Robolectric.buildActivity(YoloBrowserV2Activity.class).setup().get();
        WebView webView = webView(browser);
        String url = backend.url() + "/downloads/files/sample.apk";
        shadowOf(webView).getDownloadListener().onDownloadStart(url, "UA", null,
                "application/vnd.android.package-archive", 262144);
        MainLooper.pump(100);

        // An .apk is offered through the warning first.
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, prompt.getAlerType());
        prompt.findViewById(R.id.confirm_button).performClick();
        Intent start = shadowOf(browser).getNextStartedService();
        assertEquals(YoloDownloadService.class.getName(), start.getComponent().getClassName());

        Robolectric.buildService(YoloDownloadService.class, start).create().startCommand(0, 1);
        awaitBroadcast("net.telrero.browsermini.action.DOWNLOAD_FINISHED");
        assertTrue(broadcasts("net.telrero.browsermini.action.GENERAL") > 0);
        File file = new File(Environment.getExternalStorageDirectory(), "Download/sample.apk");
        awaitFile(file, 262144);
        assertArrayEquals(fetch(url), Files.readAllBytes(file.toPath()));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(app.getString(R.string.download_completed),
                shadowOf(shadowOf(notifications).getNotification(1)).getContentText());

        // The download manager lists it as completed, the file manager counts it under APK.
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(DownloadActivity.class).create();
        for (long end = System.currentTimeMillis() + 5000; !scanned("sample.apk") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        DownloadActivity downloads = controller.start().resume().visible().get();
        MainLooper.pump(200);
        View row = ((RecyclerView) downloads.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("sample.apk", text(row, R.id.textView2));
        assertEquals(app.getString(R.string.download_completed), text(row, R.id.textView));

        ((ViewPager) downloads.findViewById(R.id.yolo_pager)).setCurrentItem(1);
        MainLooper.pump(200);
        GridView grid = find(downloads.getWindow().getDecorView(), GridView.class);
        View apkCell = grid.getChildAt(0);
        assertEquals(app.getString(R.string.text_total_file, 1, String.format("%.2f", 256.0), "KB"),
                text(apkCell, R.id.yolo_sub));
        grid.performItemClick(apkCell, 0, 0);

        Intent open = shadowOf(downloads).getNextStartedActivity();
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class, open).setup().get();
        assertEquals("APK(1)", text(files.getWindow().getDecorView(), R.id.yolo_back));
        files.findViewById(R.id.yolo_btn_right).performClick();
        files.findViewById(R.id.yolo_btn_left).performClick();
        files.findViewById(R.id.yolo_btn_center).performClick();
        assertFalse(file.exists());
    }

    @Test
    public void playingVideoIsOfferedForDownload() throws Exception {
        HostDevice.signApp(RuntimeEnvironment.getApplication());
        YoloBrowserV2Activity browser = Robolectric.buildActivity(YoloBrowserV2Activity.class).setup().get();
        WebView webView = webView(browser);
        // The page's video goes full screen: a frame holding the playing VideoView.
        String video = backend.url() + "/downloads/files/clip.mp4";
        VideoView player = new VideoView(browser);
        Field uri = VideoView.class.getDeclaredField("mUri");
        uri.setAccessible(true);
        uri.set(player, Uri.parse(video));
        FrameLayout frame = new FrameLayout(browser);
        frame.addView(player);
        player.setFocusable(true);
        player.requestFocus();
        shadowOf(webView).getWebChromeClient().onShowCustomView(frame, null);
        MainLooper.pump(100);

        browser.findViewById(R.id.blockkids_download_button).performClick();
        SweetAlertDialog prompt = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.NORMAL_TYPE, prompt.getAlerType());
        prompt.findViewById(R.id.confirm_button).performClick();
        Intent start = shadowOf(browser).getNextStartedService();
        assertEquals(YoloDownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(video, start.getStringExtra("link"));
    }

    @Test
    public void downloadLocationScreenShowsTheFolder() {
        Activity screen = Robolectric.buildActivity(SettingDownloadActivity.class).setup().get();
        MainLooper.pump(100);
        assertNotNull(findText(screen.getWindow().getDecorView(),
                new File(Environment.getExternalStorageDirectory(), "Download").getPath()));
    }

    @Test
    public void pausedDownloadResumesFromTheList() throws Exception {
        // The manager screen, opened once before (an empty list)
        Robolectric.buildActivity(DownloadActivity.class).setup().pause().stop().destroy();
        // a pause that reaches the service before any download is ignored
        Robolectric.buildService(YoloDownloadService.class, new Intent(app, YoloDownloadService.class)
                .putExtra("download_status", "download_status_pause")).create().startCommand(0, 1);
        String url = backend.url() + "/downloads/files/song.mp3?rate=16384";
        Intent start = new Intent(app, YoloDownloadService.class)
                .putExtra("download_status", "download_status_new").putExtra("link", url);
        Robolectric.buildService(YoloDownloadService.class, start).create().startCommand(0, 1);
        awaitBroadcast("net.telrero.browsermini.action.GENERAL");
        DownloadActivity downloads = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        MainLooper.pump(200);
        View row = ((RecyclerView) downloads.findViewById(R.id.recyclerView)).getChildAt(0);
        row.performClick();
        MainLooper.pump(500);
        assertEquals(app.getString(R.string.download_paused), text(row, R.id.textView));
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        long saved = length(dir);
        MainLooper.pump(500);
        assertEquals(saved, length(dir));
        File song = new File(dir, "song.mp3");
        assertFalse(song.exists());

        row.performClick();
        for (long end = SystemClock.uptimeMillis() + 15000; !app.getString(R.string.download_completed)
                .equals(text(row, R.id.textView)) && SystemClock.uptimeMillis() < end; ) {
            MainLooper.pump(100);
        }
        assertEquals(app.getString(R.string.download_completed), text(row, R.id.textView));
        awaitFile(song, 98304);
        assertArrayEquals(fetch(backend.url() + "/downloads/files/song.mp3"), Files.readAllBytes(song.toPath()));
        // The resumed request asks only for the rest.
        String range = null;
        for (BackendServer.Call call : backend.calls("/downloads/files/song.mp3")) {
            range = call.headers.containsKey("Range") ? call.headers.getFirst("Range") : range;
        }
        assertFalse(range, range.startsWith("bytes=0-"));
    }

    /** The browser's page, once the splash has given way. */
    private static WebView webView(Activity browser) {
        WebView webView = null;
        for (long end = SystemClock.uptimeMillis() + 60000; webView == null && SystemClock.uptimeMillis() < end; ) {
            MainLooper.pump(250);
            webView = find(browser.getWindow().getDecorView(), WebView.class);
        }
        assertNotNull(webView);
        return webView;
    }

    private void awaitBroadcast(String action) {
        for (long end = SystemClock.uptimeMillis() + 15000; broadcasts(action) == 0 && SystemClock.uptimeMillis() < end; ) {
            MainLooper.pump(50);
        }
        assertTrue(action, broadcasts(action) > 0);
    }

    private int broadcasts(String action) {
        int count = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** The merge runs after the finish broadcast. */
    private static void awaitFile(File file, long length) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; file.length() != length && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertEquals(length, file.length());
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static long length(File dir) {
        long length = 0;
        for (File file : dir.listFiles()) {
            length += file.length();
        }
        return length;
    }

    private static boolean scanned(String name) {
        for (FileEntry entry : FileIndex.getInstance().getFiles()) {
            if (name.equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
