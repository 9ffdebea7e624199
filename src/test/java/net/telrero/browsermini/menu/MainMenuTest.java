package net.telrero.browsermini.menu;

import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.findText;
import static net.telrero.browsermini.controllerv2.BrowserHarness.finishPage;
import static net.telrero.browsermini.controllerv2.BrowserHarness.loaded;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.HistoryActivity;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.dialog.FlaggedAlertDialog;
import net.telrero.browsermini.view.ArchivementView;
import net.telrero.browsermini.view.FloatingActionMenu;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.theme.DarkTheme;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The slide-up main menu, the bottom toolbar and the floating action menu of the running browser.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private BackendServer backend;
    private YoloBrowserV2Activity browser;

    @Before
    public void startBrowser() {
        backend = BackendServer.start();
        browser = start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private View toolbarItem(int id) {
        return ((MenuControllerView) browser.findViewById(R.id.menuControllerView)).findItemById(id);
    }

    private BrowserMenuContainer menu() {
        return (BrowserMenuContainer) browser.findViewById(R.id.browserMenuContainer);
    }

    private static View find(View root, int menuItemId) {
        if (root.getTag() instanceof TitledMenuItem && ((TitledMenuItem) root.getTag()).getId() == menuItemId) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), menuItemId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu with the toolbar's menu button, taps the item and lets the menu close. */
    private View pick(int menuItemId) {
        toolbarItem(2).performClick();
        MainLooper.pump(700);
        assertTrue(menu().isOpen());
        View item = find(menu(), menuItemId);
        assertNotNull("no menu item " + menuItemId, item);
        item.performClick();
        MainLooper.pump(700);
        return item;
    }

    @Test
    public void historyItemOpensTheScreenAndThePickedEntryLoads() {
        HistorySite site = new HistorySite("http://visited.example/");
        site.setLabel("Visited");
        site.setVisitedTime(new java.util.Date());
        BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().insert(site);

        pick(7);
        assertFalse(menu().isOpen());
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(HistoryActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1181, started.requestCode);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started.intent).setup().get();
        MainLooper.pump(200);
        ViewGroup list = (ViewGroup) history.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(history).getResultIntent());
        MainLooper.pump(200);
        assertEquals("http://visited.example/", loaded(currentTab(browser)));
    }

    @Test
    public void aMenuReopenedWhileClosingDropsThePickedItem() {
        shadowOf(browser).clearNextStartedActivities();
        toolbarItem(2).performClick();
        MainLooper.pump(700);
        find(menu(), 7).performClick();
        MainLooper.pump(50);
        menu().toggle();
        MainLooper.pump(700);
        assertTrue(menu().isOpen());
        menu().toggle();
        MainLooper.pump(700);
        assertFalse(menu().isOpen());
        assertNull(shadowOf(browser).getNextStartedActivityForResult());
    }

    @Test
    public void nightModeItemSwitchesTheThemeAndBack() {
        View item = pick(11);
        assertTrue(browser.getThemeController().getTheme() instanceof DarkTheme);
        assertTrue(BrowserApplication.getInstance().getTabManager().getBooleanPreference("renderingMode").getValue());
        assertEquals(browser.getString(R.string.day_mode), ((TextView) item).getText().toString());

        pick(11);
        assertFalse(browser.getThemeController().getTheme() instanceof DarkTheme);
        assertEquals(browser.getString(R.string.night_mode), ((TextView) item).getText().toString());
    }

    @Test
    public void fullScreenItemHidesTheStatusBarAndIsRemembered() {
        pick(15);
        assertTrue(BrowserApplication.getInstance().getTabManager().getBooleanPreference("fullscreen").getValue());
        assertTrue((browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        pick(15);
        assertTrue((browser.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
    }

    @Test
    public void achievementItemShowsTheProtectionDialog() {
        pick(20);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FlaggedAlertDialog);
        assertTrue(dialog.isShowing());
        ArchivementView body = (ArchivementView) ((FlaggedAlertDialog) dialog).a();
        assertTrue(((TextView) body.findViewById(R.id.archivementMessage)).getText().toString()
                .startsWith(browser.getString(R.string.total_adblocked)));
    }

    @Test
    public void familyItemLoadsTheDeveloperPageAndExitFinishes() {
        pick(16);
        assertEquals("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID", loaded(currentTab(browser)));
        pick(14);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void pageBookmarkedFromTheToolbarOrFloatingMenuShowsInBookmarks() {
        browser.loadUrl("http://page.example/");
        finishPage(currentTab(browser), "http://page.example/");
        toolbarItem(8).performClick();
        assertEquals(browser.getString(R.string.bookmark_added), ShadowToast.getTextOfLatestToast());

        browser.loadUrl("http://second.example/");
        finishPage(currentTab(browser), "http://second.example/");
        // The floating menu shows only once the page has scrolled the address bar away.
        FloatingActionMenu floating = (FloatingActionMenu) browser.findViewById(R.id.floatingActionMenu);
        assertFalse(floating.isShown());
        ((AppBarLayout) browser.findViewById(R.id.appBarLayout)).setExpanded(false, false);
        waitFor(floating::isShown, 5000);
        floating.getChildAt(floating.getChildCount() - 1).performClick();
        View bookmark = floating.getMainChild();
        waitFor(bookmark::isShown, 5000);
        bookmark.performClick();
        MainLooper.pump(200);

        Intent intent = new Intent(browser, HistoryActivity.class).putExtra("TAB", 1);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        MainLooper.pump(200);
        assertNotNull(findText(history.getWindow().getDecorView(), "http://page.example/"));
        assertNotNull(findText(history.getWindow().getDecorView(), "http://second.example/"));
    }
}
