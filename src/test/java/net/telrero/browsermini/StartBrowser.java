package net.telrero.browsermini;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import net.telrero.backend.BackendServer;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start (README "Start"): not a test, so the normal run skips it; {@code bash start.sh [url]}
 * runs it. It does the host's part: the stand-in backend on 127.0.0.1, the launcher activity that
 * the manifest's MAIN/LAUNCHER intent names (with the url, if any, as the intent's data), the main
 * looper run until the splash has given way to the browser, the WebView's page-load callbacks for the
 * page the app asked for, then the visible text printed and the window written to
 * target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartBrowser {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostDevice.signApp(context);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launcher);
        String url = System.getProperty("start.url", "");
        if (!url.isEmpty()) {
            launch.setData(Uri.parse(url));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        launch.setClassName(context, launcher.activityInfo.name);
        System.out.println("START " + launcher.activityInfo.name + (url.isEmpty() ? "" : " " + url)
                + " (backend " + backend.url() + ")");

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, launch).create();
        Activity activity = controller.get();
        // The splash is what the activity shows once created; its icon leaves the window with it.
        View splash = activity.findViewById(R.id.icon);
        controller.start().postCreate(null).resume().visible();
        long deadline = SystemClock.uptimeMillis() + 90000;
        // The splash view leaves the window when the browser's content replaces it.
        while (splash != null && splash.isAttachedToWindow() && SystemClock.uptimeMillis() < deadline) {
            MainLooper.pump(250);
        }
        MainLooper.pump(1000);
        System.out.println(splash != null && splash.isAttachedToWindow()
                ? "STILL ON THE SPLASH after 90 s" : "SPLASH GONE: the browser is showing");

        View window = activity.getWindow().getDecorView();
        // The WebView's part, which the host plays: the page the app asked for loads.
        if (playPageLoads(window)) {
            MainLooper.pump(1000);
        }
        System.out.println("VISIBLE TEXT:");
        printText(window);
        File png = writePng(window, new File("target/screens/start.png"));
        System.out.println("SCREEN " + png.getAbsolutePath());
        System.out.println("BACKEND CALLS:");
        for (BackendServer.Call call : backend.calls()) {
            System.out.println("  " + call.method + " " + call.path + " " + call.query);
        }
    }

    /** Each WebView that was asked for a page gets its client's start, progress and finish calls. */
    private static boolean playPageLoads(View view) {
        boolean played = false;
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            ShadowWebView shadow = Shadows.shadowOf(webView);
            String url = shadow.getLastLoadedUrl();
            if (url != null && shadow.getWebViewClient() != null) {
                System.out.println("PAGE " + url);
                shadow.getWebViewClient().onPageStarted(webView, url, null);
                if (shadow.getWebChromeClient() != null) {
                    shadow.getWebChromeClient().onProgressChanged(webView, 100);
                }
                shadow.getWebViewClient().onPageFinished(webView, url);
                played = true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                played |= playPageLoads(group.getChildAt(i));
            }
        }
        return played;
    }

    private static void printText(View view) {
        // Hidden, empty or laid out off the screen: not seen.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static File writePng(View window, File file) throws IOException {
        int width = window.getWidth() > 0 ? window.getWidth() : 480;
        int height = window.getHeight() > 0 ? window.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
