package net.telrero.browsermini.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import net.telrero.adssdk.AdsManager;
import net.telrero.backend.BackendServer;
import net.telrero.browsermini.controllerv2.BrowserHarness;
import net.telrero.browsermini.controllerv2.CampaignManager;
import net.telrero.brwbooster.BoosterSplashActivity;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelManager;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPlumbingTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A rewarded video's start and a click that leaves the app reach the ad tracking endpoint as view and click; its close sends nothing. */
    @Test
    public void rewardedVideoStartAndClickAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        VideoRewardTracking tracking = new VideoRewardTracking(app, null);
        tracking.onRewardedVideoStarted();
        tracking.onRewardedVideoAdLeftApplication();
        for (int i = 0; i < 100 && backend.calls("/link/ad_click_track").size() < 2; i++) {
            MainLooper.pump(50);
        }
        assertEquals(2, backend.calls("/link/ad_click_track").size());
        tracking.onRewardedVideoAdClosed();
        MainLooper.pump(500);
        List<BackendServer.Call> calls = backend.calls("/link/ad_click_track");
        assertEquals(2, calls.size());
        AppConfig config = ChannelManager.getInstance(app).getDeviceInfo();
        for (BackendServer.Call call : calls) {
            assertEquals("ADMOB_ADS", call.query.get("provider"));
            assertEquals(config.deviceId, call.query.get("device_id"));
            assertEquals(config.channelId, call.query.get("channel_id"));
        }
        assertTrue(calls.get(0).query.get("action").equals("AD_UNIT_VIEW") ^ calls.get(1).query.get("action").equals("AD_UNIT_VIEW"));
    }

    /** The browser's start asks the launcher for the booster's shortcut (and makes the ad manager). */
    @Test
    public void browserStartInstallsTheBoosterShortcut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BrowserHarness.start();
        Intent request = null;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(broadcast.getAction())) {
                request = broadcast;
            }
        }
        Intent shortcut = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(BoosterSplashActivity.class.getName(), shortcut.getComponent().getClassName());
        assertEquals(app.getString(net.telrero.browsermini.R.string.booster_app_name),
                request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        // The launcher, another app, starts the shortcut's activity.
        assertTrue(app.getPackageManager().getActivityInfo(shortcut.getComponent(), 0).exported);
        assertTrue(AdsManager.getInstance() != null);
    }

    /** The picker offers a random sponsored app of the channel that is not installed; a slot left empty fails. */
    @Test
    public void campaignPickerSkipsInstalledAppsAndFailsTheEmptySlot() {
        Application app = RuntimeEnvironment.getApplication();
        for (String installed : new String[]{"com.example.photostudio", "com.example.quicknotes"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        final List<String> events = new ArrayList<String>();
        new CampaignManager(app, new CampaignManager.CampaignInterface() {
            @Override
            public void onCampaign(CampaignManager.Campaign campaign) {
                events.add(campaign.getType() + " " + campaign.getSponsored().getPackageName());
            }

            @Override
            public void onCampaignFailed(int type) {
                events.add(type + " failed");
            }
        }).intit();
        for (int i = 0; i < 100 && events.size() < 2; i++) {
            MainLooper.pump(50);
        }
        assertEquals(Arrays.asList(CampaignManager.Campaign.SMALL + " com.example.musicplayer",
                CampaignManager.Campaign.BIG + " failed"), events);
    }
}
