package net.telrero.browsermini.controllerv2.blocking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.DaoSession;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.testutil.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The block lists the splash loads and the request filters that read them: ad blocking
 * and the secure shield.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    private static void loadAndWait(AbstractBlockingController<?, ?> controller, final AtomicInteger finished) {
        final int before = finished.get();
        controller.load(new AbstractDbLoader.Callback() {
            @Override
            public void onLoadFinish() {
                finished.incrementAndGet();
            }
        });
        long deadline = SystemClock.uptimeMillis() + 10000;
        while (finished.get() == before && SystemClock.uptimeMillis() < deadline) {
            MainLooper.pump(50);
        }
        assertEquals(before + 1, finished.get());
    }

    @Test
    public void adServersLoadOnceFromTheAssetAndAreBlockedByDomain() {
        BrowserApplication app = BrowserApplication.getInstance();
        DaoSession session = app.getDaoSession();
        AdsController ads = app.getAdsController();
        AtomicInteger finished = new AtomicInteger();

        loadAndWait(ads, finished);
        long rows = session.getAdsBlockingSiteDao().count();
        assertEquals(25, rows);
        loadAndWait(ads, finished);
        assertEquals(rows, session.getAdsBlockingSiteDao().count());

        assertTrue(ads.shouldBlock("https://www.doubleclick.net/pagead/ad.js"));
        assertTrue(ads.shouldBlock("http://m.adnxs.com/ut/v3"));
        assertFalse(ads.shouldBlock("https://news.example/"));
        // The app's own ad client passes.
        assertFalse(ads.shouldBlock("https://doubleclick.net/ad?client=ca-app-pub-0000000000000000"));
    }

    @Test
    public void dangerSitesAreFoundByDomainUntilTheUserContinues() {
        BrowserApplication app = BrowserApplication.getInstance();
        app.getTabManager().getPreference("Secure_Shield").setValue(true);
        BlockingSiteController shield = app.getBlockingSiteController();
        loadAndWait(shield, new AtomicInteger());
        assertEquals(7, app.getDaoSession().getDangerSiteDao().count());

        String page = "http://www.phishing.example/login?next=home";
        assertTrue(shield.shouldBlock(page, null));
        assertEquals("malicious", shield.getDangerSite(page).getThreat());
        // The warning's "continue" stores the page as safe.
        SiteStore.add(page);
        assertFalse(shield.shouldBlock(page, null));
    }
}
