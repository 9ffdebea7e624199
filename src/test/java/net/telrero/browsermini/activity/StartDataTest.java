package net.telrero.browsermini.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.telrero.backend.BackendServer;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.BrowserHarness;
import net.telrero.browsermini.view.yoloweb.PreferenceStore;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * From the launcher: the splash syncs every feed from the stand-in, the channel
 * ids become analytics user properties, the country lookup sets the home language, and the install
 * and first run are posted.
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
        AppConfig channel = ChannelManager.getInstance(RuntimeEnvironment.getApplication()).getDeviceInfo();
        for (String property : new String[]{"channel_id=" + channel.channelId, "sub_channel_id=" + channel.subChannelId}) {
            assertTrue(property, ShadowLog.getLogsForTag("Analytics").stream()
                    .anyMatch(log -> log.msg.equals("user property " + property)));
        }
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
