package net.telrero.browsermini.controllerv2.blocking;

import static net.telrero.browsermini.controllerv2.BrowserHarness.currentTab;
import static net.telrero.browsermini.controllerv2.BrowserHarness.findText;
import static net.telrero.browsermini.controllerv2.BrowserHarness.loaded;
import static net.telrero.browsermini.controllerv2.BrowserHarness.start;
import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static net.telrero.browsermini.controllerv2.BrowserHarness.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.view.menu.BrowserMenuContainer;
import net.telrero.browsermini.view.menu.MenuControllerView;
import net.telrero.browsermini.view.menu.TitledMenuItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Ad blocking and the Secure Shield: requests to ad hosts are answered empty and
 * counted, and with the shield switched on in the menu a site is checked with the threat lookup
 * before it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtectionTest {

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
    public void adHostRequestsAreAnsweredEmptyAndCounted() throws Exception {
        YoloBrowserV2Activity activity = start();
        waitFor(() -> BrowserApplication.getInstance().getDaoSession().getAdsBlockingSiteDao().count() > 0, 20000);
        TabEntity tab = currentTab(activity);
        WebView view = tab.getWebView();
        WebViewClient client = webView(tab).getWebViewClient();
        BlockStats stats = BrowserApplication.getInstance().getAppData();
        long total = stats.cookiesBlocked.get();

        WebResourceResponse ad = client.shouldInterceptRequest(view, "http://pagead2.googlesyndication.com/pagead/show_ads.js");
        assertNotNull(ad);
        assertEquals(-1, ad.getData().read());
        assertEquals(total + 1, stats.cookiesBlocked.get());
        assertEquals(1, stats.redirectsBlocked.get());

        assertNull(client.shouldInterceptRequest(view, "http://news.example/style.css"));
        assertEquals(total + 1, stats.cookiesBlocked.get());
    }

    private static View menuItem(View root, int id) {
        if (root.getTag() instanceof TitledMenuItem && ((TitledMenuItem) root.getTag()).getId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = menuItem(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void secureShieldWarnsOfADangerousSiteAndLetsASafeOneLoad() {
        YoloBrowserV2Activity activity = start();
        TabEntity tab = currentTab(activity);
        // The user switches the shield on in the main menu.
        BrowserMenuContainer menu = (BrowserMenuContainer) activity.findViewById(R.id.browserMenuContainer);
        ((MenuControllerView) activity.findViewById(R.id.menuControllerView)).findItemById(2).performClick();
        waitFor(menu::isOpen, 5000);
        menuItem(menu, 19).performClick();
        assertEquals(true, BrowserApplication.getInstance().getTabManager().getPreference("Secure_Shield").getValue());

        activity.loadUrl("http://malware.example/download");
        String title = activity.getString(R.string.malware_warning_title);
        waitFor(() -> findText(activity.findViewById(R.id.webViewHolder), title) != null, 20000);
        assertNotEquals("http://malware.example/download", loaded(tab));
        assertEquals(1, backend.calls("/lookup/").size());

        activity.loadUrl("http://fine.example/");
        waitFor(() -> "http://fine.example/".equals(loaded(tab)), 20000);
        assertNull(findText(activity.findViewById(R.id.webViewHolder), title));
    }
}
