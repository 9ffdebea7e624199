package net.telrero.browsermini.activity.setting;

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
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Date;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.EmptyActivity;
import net.telrero.browsermini.activity.IntroActivity;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.BookMark;
import net.telrero.browsermini.database.daomaster.HistorySite;
import net.telrero.browsermini.util.ScaleUtil;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.menu.TitledMenuItem;
import net.telrero.browsermini.view.setting.SettingGroup.SettingId;
import net.telrero.browsermini.view.setting.SettingItem;
import net.telrero.browsermini.view.yoloweb.PreferenceStore;
import net.telrero.testutil.HostDevice;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screens: each setting is changed on its screen as a user does and
 * read back where the browser uses it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.start();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static PreferenceStore prefs() {
        return BrowserApplication.getInstance().getTabManager();
    }

    /** Builds the screen the activity has just started, as the host does. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        MainLooper.pump(300);
        return screen;
    }

    private static <T extends Activity> T open(Class<T> type) {
        T screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        MainLooper.pump(300);
        return screen;
    }

    private static View row(YoloSettingActivity screen, SettingId id) {
        ViewGroup group = screen.settingGroupView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((SettingItem) group.getChildAt(i).getTag()).getSettingId() == id) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + id);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, 2, 0));
        MainLooper.pump(100);
    }

    /** Taps the row, then the choice in the list that slides up. */
    private static void choose(BasicSettingActivity screen, SettingId id, String choice) {
        row(screen, id).performClick();
        MainLooper.pump(700);
        View option = findText(screen.findViewById(R.id.dataSelectorView), choice);
        assertNotNull("no choice " + choice, option);
        option.performClick();
        MainLooper.pump(700);
    }

    /** Confirms the SweetAlert dialog the row opens. */
    private static void confirm(YoloSettingActivity screen, SettingId id) {
        row(screen, id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        MainLooper.pump(300);
    }

    /** The browser, with its menu's Settings item tapped and the Basic screen opened from there. */
    private static BasicSettingActivity basicFrom(YoloBrowserV2Activity browser) {
        ((MenuControllerView) browser.findViewById(R.id.menuControllerView)).findItemById(2).performClick();
        MainLooper.pump(700);
        clickMenuItem(browser.findViewById(R.id.browserMenuContainer), 18);
        MainLooper.pump(700);
        YoloSettingActivity home = next(browser, YoloSettingActivity.class);
        row(home, SettingId.BASICSETTING).performClick();
        return next(home, BasicSettingActivity.class);
    }

    private static boolean clickMenuItem(View root, int id) {
        if (root.getTag() instanceof TitledMenuItem && ((TitledMenuItem) root.getTag()).getId() == id) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickMenuItem(((ViewGroup) root).getChildAt(i), id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void basicSettingsReachTheBrowser() {
        YoloBrowserV2Activity browser = start();
        browser.loadUrl("http://page.example/news");
        finishPage(currentTab(browser), "http://page.example/news");
        BasicSettingActivity basic = basicFrom(browser);

        tap(row(basic, SettingId.JAVASCRIPT).findViewById(R.id.toogleButton));
        assertFalse(prefs().getBooleanPreference("java").getValue());
        assertFalse(currentTab(browser).getWebView().getSettings().getJavaScriptEnabled());

        choose(basic, SettingId.SEARCH_ENGINE, "Bing");
        assertEquals(3, (int) prefs().getIntPreference("search").getValue());
        assertEquals("Bing", ((TextView) row(basic, SettingId.SEARCH_ENGINE).findViewById(R.id.settingSubTitle)).getText().toString());
        browser.loadUrl("cats");
        assertEquals("https://www.bing.com/search?q=cats", loaded(currentTab(browser)));

        choose(basic, SettingId.URL_BOX, basic.getResources().getStringArray(R.array.url_content_array)[1]);
        assertEquals(1, (int) prefs().getIntPreference("urlContent").getValue());
        TextView address = (TextView) browser.findViewById(R.id.addressLayout).findViewById(R.id.address);
        finishPage(currentTab(browser), "http://page.example/news");
        assertEquals("http://page.example/news", address.getText().toString());
    }

    @Test
    public void fontSizeDraggedOnItsScreenZoomsThePage() {
        YoloBrowserV2Activity browser = start();
        BasicSettingActivity basic = basicFrom(browser);
        row(basic, SettingId.TEXT_SIZE_SCALE).performClick();
        SettingFontSizeActivity fontSize = next(basic, SettingFontSizeActivity.class);

        SeekBar bar = (SeekBar) fontSize.findViewById(R.id.progressView);
        long now = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.8f;
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        MainLooper.pump(200);

        int stored = prefs().getIntPreference("textsize_scale").getValue();
        assertEquals(bar.getProgress(), stored);
        assertTrue(stored > 34);
        assertEquals(ScaleUtil.toPercent(stored), currentTab(browser).getWebView().getSettings().getTextZoom());
        String percent = ScaleUtil.toPercent(stored) + "%";
        assertEquals(percent, ((TextView) fontSize.findViewById(R.id.progress)).getText().toString());
        assertEquals(percent, ((TextView) row(basic, SettingId.TEXT_SIZE_SCALE).findViewById(R.id.settingSubTitle)).getText().toString());
    }

    @Test
    public void setAsDefaultAsksUntilTheUserOptsOut() {
        YoloSettingActivity home = open(YoloSettingActivity.class);
        // The browser handles web links itself here: nothing to ask.
        row(home, SettingId.DEFAULT).performClick();
        assertEquals(home.getString(R.string.was_default), ShadowToast.getTextOfLatestToast());

        // Another browser handles them.
        PackageManager pm = home.getPackageManager();
        ComponentName other = new ComponentName("org.other.browser", "org.other.browser.Main");
        shadowOf(pm).addActivityIfNotPresent(other);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(other, links);
        pm.setComponentEnabledSetting(new ComponentName(home, YoloBrowserV2Activity.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
        row(home, SettingId.DEFAULT).performClick();
        MainLooper.pump(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.yolo_set_default_browser_checkbox)).setChecked(true);
        findText(dialog.getWindow().getDecorView(), home.getString(R.string.ok)).performClick();
        MainLooper.pump(200);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chooser.getAction());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(home, EmptyActivity.class)));
        assertTrue(prefs().getBooleanPreference("CHECK_NOT_SHOW_PREF").getValue());

        // Opted out less than a day ago: no second prompt.
        row(home, SettingId.DEFAULT).performClick();
        MainLooper.pump(200);
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void advancedSettingsClearHistoryCookiesAndCache() {
        HistorySite site = new HistorySite("http://visited.example/");
        site.setVisitedTime(new Date());
        BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().insert(site);
        CookieManager.getInstance().setCookie("http://visited.example/", "id=1");

        YoloSettingActivity home = open(YoloSettingActivity.class);
        row(home, SettingId.ADVSETTING).performClick();
        AdvancedSettingActivity advanced = next(home, AdvancedSettingActivity.class);

        confirm(advanced, SettingId.CLEARHISTORY);
        assertEquals(0, BrowserApplication.getInstance().getDaoSession().getHistorySiteDao().count());
        assertEquals(advanced.getString(R.string.message_clear_history), ShadowToast.getTextOfLatestToast());

        confirm(advanced, SettingId.CLEARCOOKIES);
        assertNull(CookieManager.getInstance().getCookie("http://visited.example/"));

        confirm(advanced, SettingId.CLEARCACHE);
        assertEquals(advanced.getString(R.string.message_cache_cleared), ShadowToast.getTextOfLatestToast());

        tap(row(advanced, SettingId.COOKIE).findViewById(R.id.toogleButton));
        assertFalse(prefs().getBooleanPreference("cookies").getValue());
    }

    /**
     * The stock browser's bookmark provider, with one history row that is not a bookmark; it
     * answers only a caller that holds its permission.
     */
    public static final class StockBrowserProvider extends ContentProvider {
        static final String READ_BOOKMARKS = "com.android.browser.permission.READ_HISTORY_BOOKMARKS";

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (getContext().checkCallingOrSelfPermission(READ_BOOKMARKS) != PackageManager.PERMISSION_GRANTED) {
                throw new SecurityException("requires " + READ_BOOKMARKS);
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"url", "title", "bookmark"});
            cursor.addRow(new Object[]{"http://one.example/", "One", 1});
            cursor.addRow(new Object[]{"http://two.example/", "", 1});
            cursor.addRow(new Object[]{"http://visit.example/", "Visit", 0});
            cursor.addRow(new Object[]{"http://kept.example/", "Kept", 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void importBookmarksAddsTheStockBrowsersNewBookmarks() {
        Robolectric.setupContentProvider(StockBrowserProvider.class, "browser");
        HostDevice.grantDeclared(RuntimeEnvironment.getApplication(), StockBrowserProvider.READ_BOOKMARKS);
        BookMark kept = new BookMark("http://kept.example/");
        kept.setLabel("Mine");
        kept.setVisitedTime(new Date());
        BrowserApplication.getInstance().getDaoSession().getBookMarkDao().insert(kept);

        AdvancedSettingActivity advanced = open(AdvancedSettingActivity.class);
        confirm(advanced, SettingId.IMPORTBOOKMARKS);
        String done = "2 " + advanced.getString(R.string.message_import);
        waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()), 5000);

        assertEquals(3, BrowserApplication.getInstance().getDaoSession().getBookMarkDao().count());
        assertEquals("two.example", BrowserApplication.getInstance().getDaoSession().getBookMarkDao().load("http://two.example/").getTitle());
        assertEquals("Mine", BrowserApplication.getInstance().getDaoSession().getBookMarkDao().load("http://kept.example/").getTitle());
    }

    @Test
    public void aboutRatesSharesAndOpensTheLicences() {
        YoloSettingActivity home = open(YoloSettingActivity.class);
        row(home, SettingId.HIGHLIGHT).performClick();
        assertEquals(IntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(home, SettingId.ABOUT).performClick();
        AboutActivity about = next(home, AboutActivity.class);

        row(about, SettingId.RATE).performClick();
        waitFor(() -> shadowOf(about).peekNextStartedActivity() != null, 5000);
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app&referrer=mini_rateus", store.getDataString());

        row(about, SettingId.SETTING_SHARE).performClick();
        Intent share = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://link.example/share"));

        row(about, SettingId.LISCENSE).performClick();
        LiscenceActivity licences = next(about, LiscenceActivity.class);
        row(licences, SettingId.ANDROID_LISCENCE).performClick();
        Intent page = shadowOf(licences).getNextStartedActivity();
        assertEquals(YoloBrowserV2Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0", page.getStringExtra("URL"));
    }
}
