package net.telrero.browsermini.view.homepage;

import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.activity.setting.ManageCardActivity;
import net.telrero.browsermini.controllerv2.feed.FeedDataProvider;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.view.BadgeDrawable;
import net.telrero.browsermini.view.TopSiteItem;
import net.telrero.browsermini.view.feed.BaseFeedView;
import net.telrero.browsermini.view.setting.SettingGroup;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home page: the speed dial and the news-feed panel, from the launcher activity
 * against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private BackendServer backend;
    private JsonObject data;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        try (InputStreamReader in = new InputStreamReader(
                getClass().getClassLoader().getResourceAsStream("backend-data.json"), "UTF-8")) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** The launcher activity, past its splash, with the home page's sites loaded. */
    private YoloBrowserV2Activity launch() {
        HostDevice.signApp(RuntimeEnvironment.getApplication());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("net.telrero.browsermini", YoloBrowserV2Activity.class.getName());
        final YoloBrowserV2Activity activity =
                Robolectric.buildActivity(YoloBrowserV2Activity.class, launch).setup().get();
        waitFor(() -> activity.homePageContainer != null
                && activity.homePageContainer.getHomePage().sitesView.getChildCount() > 0, 30000);
        return activity;
    }

    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> tileLabels(HomePageView home) {
        List<String> labels = new ArrayList<>();
        RecyclerView grid = home.sitesView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            Site site = (Site) grid.getChildAt(i).getTag();
            labels.add(site.getId() == null ? "<store>" : site.getLabel());
        }
        return labels;
    }

    /** A touch at the middle of view, in the coordinates of the drag layer that gets it. */
    private static MotionEvent event(int action, View view, View layer) {
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        layer.getLocationInWindow(origin);
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, at[0] - origin[0] + view.getWidth() / 2f,
                at[1] - origin[1] + view.getHeight() / 2f, 0);
    }

    private static Drawable icon(HomePageView home, int tile) {
        return ((ImageView) home.sitesView.getChildAt(tile).findViewById(net.telrero.browsermini.R.id.imageView)).getDrawable();
    }

    @Test
    public void speedDialShowsTheBackendTopSitesAndKeepsDragAndDelete() {
        // A site the server names no icon for gets a letter badge; the others' icons load.
        backend.data().getAsJsonArray("topSites").get(2).getAsJsonObject().remove("iconLink");
        YoloBrowserV2Activity activity = launch();
        final HomePageView home = activity.homePageContainer.getHomePage();
        assertEquals(1, activity.homePageContainer.getCurrentPage());
        assertTrue(icon(home, 2) instanceof BadgeDrawable);
        final int sites = data.getAsJsonArray("topSites").size();
        waitFor(() -> {
            for (int i = 0; i < sites; i++) {
                if (icon(home, i) == null) {
                    return false;
                }
            }
            return true;
        }, 30000);

        List<String> expected = new ArrayList<>();
        for (JsonElement site : data.getAsJsonArray("topSites")) {
            expected.add(site.getAsJsonObject().get("label").getAsString());
        }
        expected.add("<store>");
        assertEquals(expected, tileLabels(home));

        // A long press starts edit mode; the first tile is dragged over the second.
        assertTrue(home.sitesView.getChildAt(0).performLongClick());
        assertTrue(home.isEditMode());
        MainLooper.pump(100);
        View first = home.sitesView.getChildAt(0);
        View second = home.sitesView.getChildAt(1);
        View layer = activity.getNativeHomePage();
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, first, layer));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, first, layer));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, second, layer));
        layer.dispatchTouchEvent(event(MotionEvent.ACTION_UP, second, layer));
        MainLooper.pump(1500);
        // The third site is deleted with its tile's delete icon.
        String deleted = expected.get(2);
        for (int i = 0; i < home.sitesView.getChildCount(); i++) {
            View tile = home.sitesView.getChildAt(i);
            if (deleted.equals(((Site) tile.getTag()).getLabel())) {
                assertTrue(tile.findViewById(net.telrero.browsermini.R.id.deleteIcon).performClick());
                break;
            }
        }
        MainLooper.pump(200);

        // Back leaves edit mode, which saves the order; a reload reads it from the database.
        activity.onBackPressed();
        assertFalse(home.isEditMode());
        String moved = expected.remove(0);
        expected.add(1, moved);
        expected.remove(deleted);
        home.reload();
        MainLooper.pump(500);
        assertEquals(expected, tileLabels(home));
    }

    /** The feed panel, built by swiping to it. */
    private static LeftPanelView openFeed(YoloBrowserV2Activity activity) {
        activity.homePageContainer.setCurrentItem(0);
        MainLooper.pump(300);
        return (LeftPanelView) activity.homePageContainer.getChildAt(0);
    }

    /** The card of the given type, scrolled into view, or null when the panel has none. */
    private static BaseFeedView card(LeftPanelView panel, int type) {
        for (int i = 0; i < panel.getAdapter().getItemCount(); i++) {
            if (panel.getAdapter().getItemViewType(i) == type) {
                panel.scrollToPosition(i);
                MainLooper.pump(200);
                return (BaseFeedView) panel.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    private String newest(String topic) {
        JsonObject newest = null;
        for (JsonElement item : data.getAsJsonArray("news")) {
            JsonObject news = item.getAsJsonObject();
            if (topic.equals(news.get("topic").getAsString()) && (newest == null
                    || news.get("updated").getAsLong() > newest.get("updated").getAsLong())) {
                newest = news;
            }
        }
        return newest.get("title").getAsString();
    }

    private String first(JsonArray items, String field) {
        return items.get(0).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void eachFeedCardBindsItsDataFromTheBackend() {
        YoloBrowserV2Activity activity = launch();
        LeftPanelView panel = openFeed(activity);
        JsonObject sections = data.getAsJsonObject("sections");
        Object[][] cards = {
                {0, first(sections.getAsJsonArray("topsite"), "name")},
                {1, first(data.getAsJsonArray("sponsored"), "name")},
                {2, newest("n")},
                {4, first(sections.getAsJsonArray("news"), "name")},
                {5, first(sections.getAsJsonArray("entertainment"), "name")},
                {6, newest("b")},
                {7, newest("s")},
                {8, newest("e")},
                {10, newest("w")},
                {12, first(sections.getAsJsonArray("funny"), "name")},
                {13, first(data.getAsJsonArray("videos"), "title")},
                {14, activity.getString(net.telrero.browsermini.R.string.manager_card)},
        };
        for (Object[] expected : cards) {
            BaseFeedView card = card(panel, (Integer) expected[0]);
            assertNotNull("card " + expected[0], card);
            List<String> shown = texts(card, new ArrayList<String>());
            assertTrue("card " + expected[0] + " shows " + expected[1] + ": " + shown,
                    shown.contains((String) expected[1]));
        }
        // The ad cards are in the panel too; the ad stand-in gives them no ad.
        assertNotNull(card(panel, 3));
        assertNotNull(card(panel, 9));
    }

    private static View findToggle(View view, SettingGroup.SettingId id) {
        if (view.getTag() instanceof SettingItem && ((SettingItem) view.getTag()).getSettingId() == id) {
            return view.findViewById(net.telrero.browsermini.R.id.toogleButton);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findToggle(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCardSwitchedOffInManageCardsIsGoneFromThePanel() {
        YoloBrowserV2Activity activity = launch();
        LeftPanelView panel = openFeed(activity);
        assertNotNull(card(panel, 7));

        assertTrue(card(panel, 14).performClick());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManageCardActivity.class.getName(), started.getComponent().getClassName());
        ManageCardActivity manage = Robolectric.buildActivity(ManageCardActivity.class, started).setup().get();
        View toggle = findToggle(manage.getWindow().getDecorView(), SettingGroup.SettingId.SPORT_NEWS_CARD);
        long now = SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        toggle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        MainLooper.pump(200);

        assertNull(card(panel, 7));
        assertNotNull(card(panel, 2));
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String loadedUrl(YoloBrowserV2Activity activity) {
        return shadowOf(findWebView(activity.findViewById(net.telrero.browsermini.R.id.webViewPlacement)))
                .getLastLoadedUrl();
    }

    @Test
    public void aTappedSiteOrNewsItemLoadsItsUrlInTheCurrentTab() {
        YoloBrowserV2Activity activity = launch();
        HomePageView home = activity.homePageContainer.getHomePage();
        assertTrue(home.sitesView.getChildAt(1).performClick());
        assertEquals(data.getAsJsonArray("topSites").get(1).getAsJsonObject().get("url").getAsString(),
                loadedUrl(activity));

        LeftPanelView panel = openFeed(activity);
        ViewGroup news = (ViewGroup) card(panel, 2).findViewById(net.telrero.browsermini.R.id.contentNews);
        View item = news.getChildAt(0);
        assertTrue(item.performClick());
        assertEquals(((Feed) item.getTag()).getUrl(), loadedUrl(activity));
        assertEquals(newest("n"), ((Feed) item.getTag()).getTitle());
    }

    @Test
    public void theStoreTileOpensTheStoreAndItsDoneButtonGoesHome() {
        YoloBrowserV2Activity activity = launch();
        HomePageView home = activity.homePageContainer.getHomePage();
        View store = home.sitesView.getChildAt(home.sitesView.getChildCount() - 1);
        assertNull(((Site) store.getTag()).getId());
        assertTrue(store.performClick());
        WebView web = findWebView(activity.findViewById(net.telrero.browsermini.R.id.webViewPlacement));
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://api.browser.example/common/webstore/store", url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        MainLooper.pump(1000);
        assertEquals(View.INVISIBLE, activity.getNativeHomePage().getVisibility());
        View done = activity.findViewById(net.telrero.browsermini.R.id.doneButton);
        assertEquals(View.VISIBLE, done.getVisibility());

        assertTrue(done.performClick());
        assertEquals("yolo:home", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "yolo:home", null);
        MainLooper.pump(1000);
        assertEquals(View.VISIBLE, activity.getNativeHomePage().getVisibility());
    }

    @Test
    public void theNewsCardPagesOnToLaterNewsAndBack() {
        YoloBrowserV2Activity activity = launch();
        final ViewGroup news = (ViewGroup) card(openFeed(activity), 2)
                .findViewById(net.telrero.browsermini.R.id.contentNews);
        final String newest = newest("n");
        assertEquals(newest, ((Feed) news.getChildAt(0).getTag()).getTitle());

        assertTrue(((View) news.getParent()).findViewById(net.telrero.browsermini.R.id.nextBtn).performClick());
        waitFor(() -> !newest.equals(((Feed) news.getChildAt(0).getTag()).getTitle()), 30000);
        JsonObject call = null;
        for (BackendServer.Call c : backend.calls()) {
            if (c.path.equals("/common/webstore/breaking_news") && "n".equals(c.query.get("topic"))) {
                assertEquals("4", c.query.get("limit"));
                call = new JsonObject();
                call.addProperty("offset", c.query.get("offset"));
            }
        }
        assertEquals("1", call.get("offset").getAsString());

        assertTrue(((View) news.getParent()).findViewById(net.telrero.browsermini.R.id.prevBtn).performClick());
        waitFor(() -> newest.equals(((Feed) news.getChildAt(0).getTag()).getTitle()), 30000);
    }

    @Test
    public void theFloatingAdShowsOnAFinishedPageAndHidesItself() {
        YoloBrowserV2Activity activity = launch();
        View ad = activity.findViewById(net.telrero.browsermini.R.id.floatingAdsView);
        MainLooper.pump(1000);
        assertEquals(View.INVISIBLE, ad.getVisibility());

        assertTrue(activity.homePageContainer.getHomePage().sitesView.getChildAt(0).performClick());
        WebView web = findWebView(activity.findViewById(net.telrero.browsermini.R.id.webViewPlacement));
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        // The ad comes back on every sixth finished page.
        int pages = 0;
        while (ad.getVisibility() != View.VISIBLE && pages < 6) {
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            pages++;
            MainLooper.pump(1000);
        }
        assertEquals(View.VISIBLE, ad.getVisibility());
        MainLooper.pump(6000);
        assertEquals(View.INVISIBLE, ad.getVisibility());
    }

    private int newsSiteCalls() {
        int count = 0;
        for (BackendServer.Call call : backend.calls()) {
            if ("news".equals(call.query.get("category"))) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void aRefreshedCardIsReadBackFromTheCacheWhenTheServerIsGone() {
        YoloBrowserV2Activity activity = launch();
        BaseFeedView sites = card(openFeed(activity), 4);
        final int asked = newsSiteCalls();
        assertTrue(sites.findViewById(net.telrero.browsermini.R.id.feedEdit).performClick());
        waitFor(() -> newsSiteCalls() > asked, 30000);
        MainLooper.pump(1000);
        backend.stop();

        FeedDataProvider offline = new FeedDataProvider(activity);
        offline.sync("NEWSITE");
        DataEnvelope<net.telrero.browsermini.model.Site> cached = offline.getAndSyncIfNeed("NEWSITE", null);
        assertEquals(first(data.getAsJsonObject("sections").getAsJsonArray("news"), "name"),
                cached.getData().get(0).getName());
    }
}
