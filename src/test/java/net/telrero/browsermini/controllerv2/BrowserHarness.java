package net.telrero.browsermini.controllerv2;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * Brings the browser up as the host does (the launcher activity, splash, then the browser) and
 * plays the WebView's part for the tests: page callbacks and page hit tests.
 */
public final class BrowserHarness {

    private BrowserHarness() {
    }

    /** Launches the browser and waits until the splash has given way to it. */
    public static YoloBrowserV2Activity start() {
        HostDevice.signApp(RuntimeEnvironment.getApplication());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), YoloBrowserV2Activity.class);
        YoloBrowserV2Activity activity = Robolectric.buildActivity(YoloBrowserV2Activity.class, launch).setup().get();
        waitFor(() -> activity.searchFrame != null && activity.searchFrame.isAttachedToWindow()
                && activity.tryFinishInit() != null, 60000);
        MainLooper.pump(500);
        return activity;
    }

    public static TabEntity currentTab(YoloBrowserV2Activity activity) {
        return activity.tryFinishInit();
    }

    public static ShadowWebView webView(TabEntity tab) {
        return shadowOf(tab.getWebView());
    }

    /** The page the tab's WebView was last asked to load. */
    public static String loaded(TabEntity tab) {
        return webView(tab).getLastLoadedUrl();
    }

    /**
     * Plays a page load of {@code url} in the tab: the page enters the WebView's history, starts,
     * gets its title (if not null), then its progress goes up to 100.
     */
    public static void finishPage(TabEntity tab, String url, String title) {
        WebView view = tab.getWebView();
        webView(tab).pushEntryToHistory(url);
        webView(tab).getWebViewClient().onPageStarted(view, url, null);
        if (title != null) {
            webView(tab).getWebChromeClient().onReceivedTitle(view, title);
        }
        webView(tab).getWebChromeClient().onProgressChanged(view, 100);
        MainLooper.pump(100);
    }

    public static void finishPage(TabEntity tab, String url) {
        finishPage(tab, url, null);
    }

    /** Runs the main looper until the condition holds, or fails after timeoutMs. */
    public static void waitFor(Condition condition, long timeoutMs) {
        long end = SystemClock.uptimeMillis() + timeoutMs;
        while (!condition.holds()) {
            if (SystemClock.uptimeMillis() > end) {
                throw new AssertionError("condition not met in " + timeoutMs + " ms");
            }
            MainLooper.pump(100);
        }
    }

    /** The first visible view under root showing exactly this text. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the visible text, or the clickable view around it. */
    public static void click(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no visible \"" + text + "\"", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        MainLooper.pump(100);
    }

    public interface Condition {
        boolean holds();
    }
}
