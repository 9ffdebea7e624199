package net.telrero.browsermini.activity;

import static net.telrero.browsermini.controllerv2.BrowserHarness.findText;
import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.parse.ParsePushBroadcastReceiver;
import com.parse.PushService;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.notification.YoloParsePushReceiver;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;
import net.telrero.update.sdk.ApkDownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, from the launcher intent against the stand-in backend: splash, the
 * browser with its home page, the first-run intro, links from other apps and pushes, the update
 * dialog and the self-update service.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        app = RuntimeEnvironment.getApplication();
        HostDevice.signApp(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The launcher intent the host sends, with optional data. */
    private Intent launcherIntent(String url) {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        launch.setClassName(app, app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        if (url != null) {
            launch.setData(Uri.parse(url));
        }
        return launch;
    }

    /** Starts the activity for the intent and waits until the splash has given way to the browser. */
    private YoloBrowserV2Activity launch(Intent intent) {
        ActivityController<YoloBrowserV2Activity> controller =
                Robolectric.buildActivity(YoloBrowserV2Activity.class, intent).create();
        final YoloBrowserV2Activity activity = controller.get();
        final View splash = activity.findViewById(R.id.icon);
        assertTrue(splash.getParent() instanceof SplashView);
        controller.start().postCreate(null).resume().visible();
        waitFor(() -> !splash.isAttachedToWindow()
                && activity.contentView != null && activity.tryFinishInit() != null, 60000);
        MainLooper.pump(300);
        return activity;
    }

    private static String loadedUrl(YoloBrowserV2Activity activity) {
        return shadowOf(activity.tryFinishInit().getWebView()).getLastLoadedUrl();
    }

    private static boolean firstRunDone() {
        return (Boolean) BrowserApplication.getInstance().getTabManager().getBooleanPreference("firtRun").getValue();
    }

    @Test
    public void freshInstallShowsTheSplashThenTheBrowserWithTheHomePageFromTheBackend() {
        final YoloBrowserV2Activity activity = launch(launcherIntent(null));

        assertTrue(activity.contentView.isShown());
        assertTrue(activity.homePageContainer.isShown());
        final String firstSite = backend.data().getAsJsonArray("topSites").get(0).getAsJsonObject().get("label").getAsString();
        waitFor(() -> findText(activity.homePageContainer, firstSite) != null, 60000);

        // start-up configuration: the country lookup and the server's feature flag
        String country = backend.data().getAsJsonObject("geo").get("country_code").getAsString();
        assertEquals(country, BrowserApplication.getInstance().getTabManager().getStringPreference("countryCode").getValue());
        assertEquals(true, BrowserApplication.getInstance().getTabManager().getBooleanPreference("gimiSdk").getValue());
    }

    @Test
    public void firstRunOpensTheIntroWhoseStartButtonEndsIt() {
        YoloBrowserV2Activity browser = launch(launcherIntent(null));
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, started).setup().get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.pager);
        assertFalse("Start waits for the last page", intro.startButton.isEnabled());
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertTrue(intro.startButton.isEnabled());
        intro.startButton.performClick();
        assertTrue(intro.isFinishing());
        assertTrue(firstRunDone());

        // the next start goes to the browser without the intro
        YoloBrowserV2Activity again = launch(launcherIntent(null));
        Intent next;
        while ((next = shadowOf(again).getNextStartedActivity()) != null) {
            assertFalse(IntroActivity.class.getName().equals(
                    next.getComponent() == null ? null : next.getComponent().getClassName()));
        }
    }

    @Test
    public void withAnotherBrowserTheStartAsksToBeTheDefaultUntilTheUserOptsOut() {
        BrowserApplication.getInstance().getTabManager().getPreference("firtRun").setValue(true);
        // Another browser handles web links and none is the default: the system would ask.
        ComponentName other = new ComponentName("org.other.browser", "org.other.browser.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, links);
        shadowOf(app.getPackageManager()).setShouldShowActivityChooser(true);

        YoloBrowserV2Activity activity = launch(launcherIntent(null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((CheckBox) prompt.findViewById(R.id.yolo_set_default_browser_checkbox)).setChecked(true);
        findText(prompt.getWindow().getDecorView(), activity.getString(R.string.cancel)).performClick();
        assertFalse(prompt.isShowing());
        assertTrue(ShadowLog.getLogsForTag("Answers").stream().anyMatch(log -> log.msg.startsWith("Set Default")));

        // "Don't show" was ticked: the next start does not ask.
        launch(launcherIntent(null));
        assertSame(prompt, ShadowDialog.getLatestDialog());
    }

    @Test
    public void urlsSentByOtherAppsOpenInTheCurrentTab() {
        String page = backend.url() + "/pages/shared";
        YoloBrowserV2Activity activity = launch(launcherIntent(page));
        assertEquals(page, loadedUrl(activity));
        // the WebView's part: the page starts; it takes the home page's place
        WebView webView = activity.tryFinishInit().getWebView();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, page, null);
        MainLooper.pump(100);
        assertTrue(webView.isShown());
        assertFalse(activity.homePageContainer.isShown());

        // a second link reaches the running browser
        String other = backend.url() + "/pages/other";
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(other)));
        assertEquals(other, loadedUrl(activity));

        // local files are refused with a dialog
        activity.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/secret.html")));
        MainLooper.pump(100);
        assertEquals(other, loadedUrl(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    /** A phone with Google Play services: Parse's manifest check can choose GCM for push. */
    public static final class PlayServicesPhone extends BrowserApplication {
        @Override
        public void onCreate() {
            HostDevice.installPlayServices(this);
            super.onCreate();
        }
    }

    /**
     * The host's part of a GCM intent: it is broadcast to the receivers the manifest declares for
     * it, and the push service that the receiver starts is run.
     */
    private void deliverGcm(Intent gcm) {
        app.sendBroadcast(gcm.setPackage(app.getPackageName()).addCategory(app.getPackageName()));
        MainLooper.pump(100);
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (gcm.getAction().equals(started.getAction())) {
                Robolectric.buildService(PushService.class, started).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("no service started for " + gcm.getAction());
    }

    @Test
    @Config(application = PlayServicesPhone.class)
    public void theGcmRegistrationTokenIsStoredAndPostedToTheBackend() {
        deliverGcm(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("registration_id", "gcm-token-1"));

        waitFor(() -> !backend.calls("/common/webstore/api/tracking/").isEmpty(), 60000);
        assertTrue(backend.calls("/common/webstore/api/tracking/").get(0).body.contains("\"gcm-token-1\""));
        assertEquals("gcm-token-1", BrowserApplication.getInstance().getTabManager()
                .getStringPreference("PARSE_DEVICE_TOKEN").getValue());
    }

    @Test
    @Config(application = PlayServicesPhone.class)
    public void aPushWithAUrlPostsTheNotificationWhoseTapOpensTheUrl() throws Exception {
        String page = backend.url() + "/pages/pushed";
        deliverGcm(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("push_id", "push-1")
                .putExtra("time", "2026-12-17T10:00:00.000Z")
                .putExtra("data", "{\"title\":\"Breaking\",\"description\":\"Read it\",\"uri\":\"" + page
                        + "\",\"image\":\"" + backend.url() + "/s2/favicons?domain_url=news.example\"}"));
        YoloParsePushReceiver receiver = new YoloParsePushReceiver();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(445) != null, 60000);
        Notification notification = shadowOf(manager).getNotification(445);
        View shown = notification.contentView.apply(app, null);
        assertEquals("Breaking", ((TextView) shown.findViewById(R.id.notification_title)).getText().toString());

        // the tap: the notification's intent comes back to the receiver, which opens the browser
        PendingIntent tap = notification.contentIntent;
        Intent open = shadowOf(tap).getSavedIntent();
        assertEquals(ParsePushBroadcastReceiver.ACTION_PUSH_OPEN, open.getAction());
        receiver.onReceive(app, open);
        Intent browserIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(YoloBrowserV2Activity.class.getName(), browserIntent.getComponent().getClassName());

        YoloBrowserV2Activity activity = launch(browserIntent);
        assertEquals(page, loadedUrl(activity));

        // a push whose payload has no uri opens the browser too
        receiver.onReceive(app, new Intent(ParsePushBroadcastReceiver.ACTION_PUSH_OPEN)
                .putExtra(ParsePushBroadcastReceiver.KEY_PUSH_DATA, "{\"title\":\"Hello\"}"));
        assertEquals(YoloBrowserV2Activity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheStorePageShowsTheUpdateDialog() {
        HostDevice.useWifi();
        String newer = backend.data().getAsJsonObject("storeApps").getAsJsonObject("net.telrero.browsermini")
                .get("version").getAsString();
        YoloBrowserV2Activity activity = launch(launcherIntent(null));
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), newer, true), 60000);
        assertEquals(1, backend.calls("/store/apps/details").size());
        assertEquals("net.telrero.browsermini", backend.calls("/store/apps/details").get(0).query.get("id"));

        // Update opens the store listing
        View update = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.update));
        update.performClick();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertTrue(market.getDataString(), market.getDataString().contains("id=net.telrero.browsermini"));
    }

    @Test
    public void theSelfUpdateServiceShowsItsProgressAndItsFinishOpensTheUpdateDialog() {
        YoloBrowserV2Activity activity = launch(launcherIntent(null));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ApkDownloadService service = Robolectric.setupService(ApkDownloadService.class);

        service.onStartCommand(new Intent("net.telrero.update.sdk.ApkDownloadService.START_DOWNLOAD"), 0, 1);
        assertEquals(4131, shadowOf(service).getLastForegroundNotificationId());
        service.onStartCommand(new Intent("net.telrero.update.sdk.ApkDownloadService.UPDATE_PROGRESS")
                .putExtra("COUNT", 512).putExtra("LENGHT", 2048), 0, 2);
        Notification progress = shadowOf(manager).getNotification(4131);
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(25, progress.extras.getInt(Notification.EXTRA_PROGRESS));

        Intent finished = new Intent("net.telrero.update.sdk.ApkDownloadService.FINISHED")
                .putExtra("FILE_NAME", "/sdcard/update.apk").putExtra("VERSION", "1.2.9.0");
        service.onStartCommand(finished, 0, 3);
        Notification done = shadowOf(manager).getNotification(4131);
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("/sdcard/update.apk", install.getData().getPath());

        // the same broadcast reaches the browser's receiver, which offers the update
        app.sendBroadcast(finished);
        MainLooper.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), "1.2.9.0", true));
    }

    private static boolean hasText(View root, String text) {
        return hasText(root, text, false);
    }

    private static boolean hasText(View root, String text, boolean partial) {
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (partial ? shown.contains(text) : shown.equals(text)) {
                return true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (hasText(((ViewGroup) root).getChildAt(i), text, partial)) {
                    return true;
                }
            }
        }
        return false;
    }
}
