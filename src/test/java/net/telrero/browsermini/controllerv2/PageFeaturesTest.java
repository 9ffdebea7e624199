package net.telrero.browsermini.controllerv2;

import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.finishPage;
import static net.telrero.browsermini.controllerv2.BrowserHarness.loaded;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static net.telrero.browsermini.controllerv2.BrowserHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.database.daomaster.PopularSiteDao;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.view.LoadingDialog;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.yoloweb.PreferenceStore;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The text-link ticker, favicons, campaign links, the page script bridge, live web settings,
 * sharing and voice search.
 */
@RunWith(RobolectricTestRunner.class)
public class PageFeaturesTest {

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
    public void aPageScriptAddsASpeedDial() {
        YoloBrowserV2Activity activity = start();
        YoloJsObject bridge = (YoloJsObject) webView(currentTab(activity)).getJavascriptInterface("yolobrowser");

        assertEquals(" added!", bridge.addUrl("site-7", "http://site.example/", "Site Seven"));
        MainLooper.pump(200);
        boolean stored = false;
        for (Site site : BrowserApplication.getInstance().getDaoSession().getSiteDao().loadAll()) {
            stored |= "http://site.example/".equals(site.getUrl());
        }
        assertTrue(stored);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Site Seven"));
    }

    @Test
    public void theTextLinkTickerStartsOverAndOpensItsLink() {
        YoloBrowserV2Activity activity = start();
        TextView ticker = (TextView) activity.findViewById(R.id.textLink);
        waitFor(() -> "Today's deals".equals(ticker.getText().toString()), 20000);
        waitFor(() -> "New games to play".equals(ticker.getText().toString()), 60000);
        waitFor(() -> "Today's deals".equals(ticker.getText().toString()), 30000);

        ticker.performClick();
        assertEquals("https://deals.example/today", loaded(currentTab(activity)));
    }

    @Test
    public void aVisitedSiteLearnsItsFaviconAsAPopularSite() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        activity.loadUrl("http://www.recipes.example/soup");
        finishPage(tab, "http://www.recipes.example/soup");

        waitFor(() -> !popular("recipes.example").isEmpty(), 20000);
        for (BackendServer.Call call : backend.calls("/s2/favicons")) {
            assertEquals("http://www.recipes.example/soup", call.query.get("domain_url"));
        }
    }

    @Test
    public void aCampaignLinkLoadsBehindTheLoadingDialog() {
        YoloBrowserV2Activity activity = start();
        String campaign = backend.url() + "/common/webstore/store/fix_ads";

        activity.onCampaign(campaign);
        waitFor(() -> campaign.equals(loaded(currentTab(activity))), 20000);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void changedSettingsReachTheOpenPage() {
        YoloBrowserV2Activity activity = start();
        WebSettings settings = currentTab(activity).getWebView().getSettings();
        PreferenceStore preferences = BrowserApplication.getInstance().getTabManager();

        preferences.getPreference("blockimages").setValue(true);
        preferences.getPreference("textsize_scale").setValue(100);
        assertTrue(settings.getBlockNetworkImage());
        assertEquals(200, settings.getTextZoom());
    }

    @Test
    public void shareSendsTheCurrentPage() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        activity.loadUrl("http://news.example/story?id=7&page=2");
        finishPage(tab, "http://news.example/story?id=7&page=2");

        ((MenuControllerView) activity.findViewById(R.id.menuControllerView)).findItemById(6).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("link=http%3A%2F%2Fnews.example%2Fstory%3Fid%3D7%26page%3D2&apn="));
    }

    @Test
    public void spokenWordsFillTheSearchBar() {
        YoloBrowserV2Activity activity = start();
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.speech";
        recognizer.activityInfo.name = "com.example.speech.Recognize";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);

        activity.findViewById(R.id.actionVoiceSearch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(8412, asked.requestCode);
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("weather in paris")));
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, spoken);
        EditText input = (EditText) activity.findViewById(R.id.searchAddressLayout).findViewById(R.id.address);
        assertEquals("weather in paris", input.getText().toString());
    }

    private static List<PopularSite> popular(String domain) {
        return BrowserApplication.getInstance().getDaoSession().getPopularSiteDao().queryBuilder()
                .where(PopularSiteDao.Properties.Url.eq(domain)).list();
    }
}
