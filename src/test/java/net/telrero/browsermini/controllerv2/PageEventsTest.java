package net.telrero.browsermini.controllerv2;

import static net.telrero.browsermini.controllerv2.BrowserHarness.click;
import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.findText;
import static net.telrero.browsermini.controllerv2.BrowserHarness.finishPage;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.webView;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.view.FullScreenContainer;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * What a page asks of the browser through the WebView's clients.
 */
@RunWith(RobolectricTestRunner.class)
public class PageEventsTest {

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
    public void aWindowOpenedByThePageGetsANewTab() {
        YoloBrowserV2Activity activity = start();
        TabEntity opener = currentTab(activity);
        List<Message> delivered = new ArrayList<>();
        Handler page = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                delivered.add(msg);
            }
        };
        WebView.WebViewTransport transport = opener.getWebView().new WebViewTransport();

        assertTrue(webView(opener).getWebChromeClient().onCreateWindow(opener.getWebView(), false, true,
                page.obtainMessage(1, transport)));
        MainLooper.pump(200);
        TabEntity popup = currentTab(activity);
        assertNotSame(opener, popup);
        assertEquals(2, activity.tabManager.getTabInfos().size());
        assertSame(popup.getWebView(), transport.getWebView());
        assertEquals(1, delivered.size());
    }

    @Test
    public void theFileChooserAnswersThePageWithThePickedFile() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> page = value -> answer[0] = value;

        webView(tab).getWebChromeClient().onShowFileChooser(tab.getWebView(), page, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri picked = Uri.parse("content://media/external/images/1");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);
    }

    @Test
    public void signInAndCertificatePromptsAnswerThePage() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        WebViewClient client = webView(tab).getWebViewClient();
        String[] signIn = new String[2];
        client.onReceivedHttpAuthRequest(tab.getWebView(), new HttpAuthHandler() {
            @Override
            public void proceed(String username, String password) {
                signIn[0] = username;
                signIn[1] = password;
            }
        }, "intranet.example", "staff");
        AlertDialog auth = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> fields = editTexts(auth.getWindow().getDecorView(), new ArrayList<>());
        fields.get(0).setText("ann ");
        fields.get(1).setText("secret");
        auth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.pump(100);
        assertArrayEquals(new String[]{"ann", "secret"}, signIn);

        boolean[] stopped = new boolean[1];
        client.onReceivedSslError(tab.getWebView(), new SslErrorHandler() {
            @Override
            public void cancel() {
                stopped[0] = true;
            }
        }, new SslError(SslError.SSL_EXPIRED, (android.net.http.SslCertificate) null, "https://old.example/"));
        Dialog warning = ShadowDialog.getLatestDialog();
        View text = warning.getWindow().getDecorView();
        assertNotNull(findText(text, activity.getString(R.string.title_warning)));
        click(text, activity.getString(R.string.no));
        assertTrue(stopped[0]);
    }

    @Test
    public void aSiteAskingForTheLocationIsAnsweredByTheUser() {
        YoloBrowserV2Activity activity = start();
        HostDevice.grantDeclared(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        TabEntity tab = currentTab(activity);
        Object[] answer = new Object[3];

        webView(tab).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://maps.example",
                (origin, allow, retain) -> {
                    answer[0] = origin;
                    answer[1] = allow;
                    answer[2] = retain;
                });
        MainLooper.pump(100);
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(prompt, activity.getString(R.string.yes));
        assertArrayEquals(new Object[]{"https://maps.example", true, true}, answer);
    }

    @Test
    public void fullScreenVideoCoversTheWindowUntilItsZoomButton() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View video = new FrameLayout(activity);

        webView(tab).getWebChromeClient().onShowCustomView(video, () -> { });
        View cover = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(cover instanceof FullScreenContainer);
        assertSame(cover, video.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        cover.findViewById(R.id.blockkids_zoom_button).performClick();
        assertNull(cover.getParent());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void aPageThatFailsShowsTheErrorAndRetries() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        activity.loadUrl("http://down.example/");

        webView(tab).getWebViewClient().onReceivedError(tab.getWebView(), WebViewClient.ERROR_TIMEOUT,
                "timed out", "http://down.example/");
        View holder = activity.findViewById(R.id.webViewHolder);
        assertNotNull(findText(holder, activity.getString(R.string.network_error_timeout_title)));
        click(holder, activity.getString(R.string.network_error_retry));
        assertEquals(1, webView(tab).getReloadInvocations());
        // The reloaded page arrives: the error view gives way to it.
        finishPage(tab, "http://down.example/");
        assertNull(findText(holder, activity.getString(R.string.network_error_retry)));

        // a page whose host is not found is retried when the tab comes back
        webView(tab).getWebViewClient().onReceivedError(tab.getWebView(), WebViewClient.ERROR_HOST_LOOKUP,
                "no host", "http://down.example/");
        tab.resume();
        assertEquals(2, webView(tab).getReloadInvocations());
    }

    @Test
    public void mailAndPhoneLinksGoToOtherApps() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        WebViewClient client = webView(tab).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(tab.getWebView(), "mailto:ann@example.com?subject=Hello"));
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull(mail);
        assertEquals("Hello", findExtra(mail, Intent.EXTRA_SUBJECT));

        assertTrue(client.shouldOverrideUrlLoading(tab.getWebView(), "tel:+15550100"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+15550100"), dial.getData());
    }

    /** An extra of the intent, or of the intent a chooser wraps. */
    private static String findExtra(Intent intent, String name) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return (inner != null ? inner : intent).getStringExtra(name);
    }

    private static List<EditText> editTexts(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                editTexts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
