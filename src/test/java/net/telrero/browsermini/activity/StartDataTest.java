package net.telrero.browsermini.activity;

import static org.junit.Assert.assertFalse;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.BrowserHarness;
import net.telrero.browsermini.view.yoloweb.PreferenceStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 2, 4, 94, 95 from the launcher: the splash syncs every feed from the stand-in, the country
 * lookup sets the home language, and the install and first run are posted.
 */
@RunWith(RobolectricTestRunner.class)
public class StartDataTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theStartSyncsFeedsSetsTheLanguageAndRecordsTheInstall() {
        BrowserHarness.start();
        final PreferenceStore prefs = BrowserApplication.getInstance().getTabManager();
        // The country lookup also sets the home language, from the country's name.
        BrowserHarness.waitFor(() -> "vi".equals(prefs.getStringPreference("homeLanguage").getValue()), 10_000);

        for (String feed : new String[]{"/common/webstore/breaking_news", "/common/webstore/section",
                "/common/webstore/store/topsite", "/common/webstore/store/fix_ads", "/ads_campaign_api/campaign/"}) {
            assertFalse(feed, backend.calls(feed).isEmpty());
        }

        BrowserHarness.waitFor(() -> !backend.calls("/common/channeling/install/info").isEmpty()
                && !backend.calls("/common_tracking_api/").isEmpty(), 15_000);
    }
}
