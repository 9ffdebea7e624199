package net.telrero.browsermini.controllerv2;

import static net.telrero.browsermini.controllerv2.BrowserHarness.click;
import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.finishPage;
import static net.telrero.browsermini.controllerv2.BrowserHarness.loaded;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bartoszlipinski.flippablestackview.FlippableStateStackView;

import java.util.List;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.database.daomaster.HistorySiteDao;
import net.telrero.browsermini.database.daomaster.TabInfo;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.yoloweb.YoloWebView;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The browser core from the launcher: the address bar, navigation, the tab stack, page feedback,
 * history, incognito tabs and the long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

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
    public void typedAddressLoadsAndTypedWordSearchesWithTheChosenEngine() {
        YoloBrowserV2Activity activity = start();
        View searchLayout = activity.findViewById(R.id.searchAddressLayout);
        EditText input = (EditText) searchLayout.findViewById(R.id.address);

        activity.findViewById(R.id.homePageAddressLayout).performClick();
        input.setText("example.com/news");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("http://example.com/news", loaded(currentTab(activity)));

        // The engine chooser stores the engine picked in the grid.
        searchLayout.findViewById(R.id.searchProvider).performClick();
        MainLooper.pump(600);
        click(activity.findViewById(R.id.searchProviderContainer), "Bing");
        input.setText("cats and dogs");
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://www.bing.com/search?q=cats+and+dogs", loaded(currentTab(activity)));

        // an editor action that is no go, search or Enter comes without a key event and loads nothing
        input.setText("other.example");
        input.onEditorAction(EditorInfo.IME_ACTION_NONE);
        assertEquals("https://www.bing.com/search?q=cats+and+dogs", loaded(currentTab(activity)));
    }

    @Test
    public void addressBarReloadsAndToolbarGoesBackAndForward() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        activity.loadUrl("http://one.example/");
        finishPage(tab, "http://one.example/");
        activity.loadUrl("http://two.example/");
        finishPage(tab, "http://two.example/");
        ShadowWebView web = webView(tab);
        MenuControllerView toolbar = (MenuControllerView) activity.findViewById(R.id.menuControllerView);

        // A finished page shows the reload action on the right of the address bar.
        activity.findViewById(R.id.addressLayout).findViewById(R.id.actionRight).performClick();
        assertEquals(1, web.getReloadInvocations());

        toolbar.findItemById(0).performClick();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals("http://one.example/", tab.getWebView().getUrl());

        toolbar.findItemById(1).performClick();
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals("http://two.example/", tab.getUrl());
    }

    @Test
    public void tabsComeBackFromTheDatabaseAndTheStackOpensSwitchesAndClosesThem() {
        DaoSession db = BrowserApplication.getInstance().getDaoSession();
        db.getTabInfoDao().insert(new TabInfo("http://one.example/"));
        db.getTabInfoDao().insert(new TabInfo("http://two.example/"));
        YoloBrowserV2Activity activity = start();
        assertEquals(2, activity.tabManager.getTabInfos().size());
        assertEquals("http://two.example/", currentTab(activity).getUrl());

        MenuControllerView toolbar = (MenuControllerView) activity.findViewById(R.id.menuControllerView);
        toolbar.findItemById(4).performClick();
        MainLooper.pump(600);
        FlippableStateStackView stack = activity.tabManagerView.getCurrentStack();
        assertEquals(View.VISIBLE, activity.tabManagerView.getVisibility());
        assertEquals(FlippableStateStackView.State.OPEN, stack.getState());
        assertEquals(2, stack.getChildCount());
        // The stack opens on the current tab.
        assertEquals(1, stack.getCurrentPage());

        // Choosing the first card flips back to that tab.
        pageOf(stack, "http://one.example/").performClick();
        MainLooper.pump(600);
        assertEquals("http://one.example/", currentTab(activity).getUrl());
        assertEquals(FlippableStateStackView.State.COLLAPSED, stack.getState());
        assertEquals(View.INVISIBLE, activity.tabManagerView.getVisibility());

        // A new tab opens on the home page and is kept in the database.
        toolbar.findItemById(4).performClick();
        MainLooper.pump(600);
        activity.findViewById(R.id.add).performClick();
        MainLooper.pump(300);
        assertEquals(3, activity.tabManager.getTabInfos().size());
        assertEquals("yolo:home", currentTab(activity).getUrl());
        assertEquals(3, db.getTabInfoDao().loadAll().size());

        // Closing a card removes its tab and its row.
        pageOf(stack, "http://two.example/").findViewById(R.id.closeTabBtn).performClick();
        MainLooper.pump(1000);
        assertEquals(2, activity.tabManager.getTabInfos().size());
        assertEquals(2, stack.getChildCount());
        assertEquals(2, db.getTabInfoDao().loadAll().size());
        for (TabInfo info : db.getTabInfoDao().loadAll()) {
            assertFalse("http://two.example/".equals(info.getUrl()));
        }
    }

    @Test
    public void finishedPagesAreRecordedButNotInIncognitoTabs() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        activity.loadUrl("http://news.example/today");
        finishPage(tab, "http://news.example/today", "Today's news");
        finishPage(tab, "http://news.example/today", "Today's news");
        List<HistorySite> visits = history("http://news.example/today");
        assertEquals(1, visits.size());
        assertEquals(2, (int) visits.get(0).getViewCount());
        assertEquals("Today's news", visits.get(0).getLabel());
        // The address bar shows the page's title.
        TextView address = (TextView) activity.findViewById(R.id.addressLayout).findViewById(R.id.address);
        assertEquals("Today's news", address.getText().toString());

        // The incognito switch of the tab stack opens an incognito tab.
        ((MenuControllerView) activity.findViewById(R.id.menuControllerView)).findItemById(4).performClick();
        MainLooper.pump(600);
        activity.findViewById(R.id.igconito).performClick();
        MainLooper.pump(600);
        TabEntity incognito = currentTab(activity);
        assertTrue(incognito.isIncognito());
        activity.loadUrl("http://secret.example/");
        finishPage(incognito, "http://secret.example/");
        assertTrue(history("http://secret.example/").isEmpty());
        for (TabInfo info : BrowserApplication.getInstance().getDaoSession().getTabInfoDao().loadAll()) {
            assertFalse(info.getUrl().contains("secret.example"));
        }
    }

    @Test
    public void longPressOnALinkOffersItsActions() {
        YoloBrowserV2Activity activity = start();
        longPress(currentTab(activity), WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://link.example/page");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View options = dialog.getWindow().getDecorView();
        assertNotNull(BrowserHarness.findText(options, activity.getString(R.string.open)));
        assertNotNull(BrowserHarness.findText(options, activity.getString(R.string.copy)));
        click(options, activity.getString(R.string.new_tab));
        assertFalse(dialog.isShowing());
        assertEquals(2, activity.tabManager.getTabInfos().size());
        assertEquals("http://link.example/page", loaded(currentTab(activity)));
    }

    @Test
    public void longPressOnAPhoneNumberDialsItOnceConfirmed() {
        YoloBrowserV2Activity activity = start();
        longPress(currentTab(activity), WebView.HitTestResult.PHONE_TYPE, "+15550100");

        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+15550100"), dial.getData());
    }

    /** The WebView reports a long press on an element of the given hit-test type. */
    private static void longPress(TabEntity tab, int type, String extra) {
        webView(tab).setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        ((YoloWebView) tab.getWebView()).processHitTest();
        MainLooper.pump(100);
    }

    private static List<HistorySite> history(String url) {
        return BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().queryBuilder()
                .where(HistorySiteDao.Properties.Url.eq(url)).list();
    }

    private static View pageOf(FlippableStateStackView stack, String url) {
        for (int i = 0; i < stack.getChildCount(); i++) {
            View page = stack.getChildAt(i);
            if (url.equals(((TabEntity) page.getTag()).getUrl())) {
                return page;
            }
        }
        throw new AssertionError("no card for " + url);
    }
}
