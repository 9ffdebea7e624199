package net.telrero.adssdk;

import static net.telrero.browsermini.controllerv2.BrowserHarness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.library.res.R;

import net.telrero.adssdk.api.ApiException;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.adssdk.ui.AdsView;
import net.telrero.adssdk.ui.InterstitialAdRenderer;
import net.telrero.adssdk.ui.TrackingButton;
import net.telrero.backend.BackendServer;
import net.telrero.testutil.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsSdkTest {

    private BackendServer backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        AdsManager.init(RuntimeEnvironment.getApplication());
        AdsManager.getInstance().adCache.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The ad view shows the first app not installed; its button ends at the store link. */
    @Test
    public void adsViewShowsFirstAppNotInstalledAndInstallFollowsRedirects() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.quicknotes";
        shadowOf(activity.getPackageManager()).installPackage(installed);

        final AdsView<?> adsView = adsView("1", "0");
        final List<String> links = new ArrayList<String>();
        RecordingCallback outer = new RecordingCallback();
        adsView.setTrackingButtonBehavior(links::add);
        adsView.setCallback(outer);
        adsView.setDisplayListener(outer);
        activity.setContentView(adsView);
        waitFor(() -> shownAd(adsView) != null, 10000);
        assertEquals(1, outer.responses.size());
        assertTrue(outer.displayed >= 1);
        View ad = shownAd(adsView);

        assertEquals("Photo Studio", ((TextView) ad.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("8,311 reviews", ((TextView) ad.findViewById(R.id.tv_rate)).getText().toString());
        int[] stars = {R.id.img_star1, R.id.img_star2, R.id.img_star3, R.id.img_star4, R.id.img_star5};
        int[] expected = {R.drawable.ic_star_white_full, R.drawable.ic_star_white_full,
                R.drawable.ic_star_white_full, R.drawable.ic_star_white_full, R.drawable.ic_star_white_empty};
        for (int i = 0; i < stars.length; i++) {
            ImageView star = ad.findViewById(stars[i]);
            assertEquals("star " + (i + 1), expected[i], shadowOf(star.getDrawable()).getCreatedFromResId());
        }
        TrackingButton install = ad.findViewById(R.id.btn_action);
        assertEquals("Install", ((TextView) install.findViewById(R.id.text)).getText().toString());
        BackendServer.Call request = backend.calls("/ads_campaign_api/ad_entities/").get(0);
        net.telrero.common.config.AppConfig config = AdsManager.getInstance().getConfig();
        assertEquals("/ads_campaign_api/ad_entities/" + config.channelId + "/" + config.subChannelId, request.path);
        assertEquals("LARGE_BANNER", request.query.get("ad_size"));
        assertEquals("0", request.query.get("ad_zone_code"));

        install.performClick();
        waitFor(() -> !links.isEmpty(), 10000);
        assertEquals("market://details?id=com.example.photostudio&referrer=utm_source%3D" + config.channelId
                + "%26utm_medium%3D0", links.get(0));
        assertEquals(1, backend.calls("/link/ad_click/com.example.photostudio").size());
        assertEquals(1, backend.calls("/link/ad_redirect/com.example.photostudio").size());

        // The zone's refresh brings a new ad, which replaces the shown one alone.
        AdsManager.getInstance().adCache.clear();
        View progress = adsView.getChildAt(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> outer.responses.size() == 2, 10000);
        assertTrue(adsView.indexOfChild(progress) >= 0);
        assertNotNull(shownAd(adsView));
    }

    /** A failed first load leaves the empty view; no ad view is made. */
    @Test
    public void adsViewShowsEmptyViewWhenTheServerFails() {
        backend.stop();
        final AdsView<?> adsView = adsView("0", "0");
        activity.setContentView(adsView);
        final View empty = adsView.getChildAt(1);
        waitFor(() -> empty.getVisibility() == View.VISIBLE, 10000);
        assertNull(shownAd(adsView));
        backend = BackendServer.start();
    }

    /** A cached ad is reused within its zone's refresh frame: no second request, an answer at once. */
    @Test
    public void cachedAdIsReusedWithinItsRefreshFrame() {
        RecordingCallback first = new RecordingCallback();
        assertNotNull(new CampaignAdsLoader(AdsManager.getInstance(), AdsSize.BANNER, activity, "1", first, first).load());
        waitFor(() -> first.responses.size() == 1, 10000);

        RecordingCallback second = new RecordingCallback();
        assertNull(new CampaignAdsLoader(AdsManager.getInstance(), AdsSize.BANNER, activity, "1", second, second).load());
        assertEquals(1, second.responses.size());
        assertTrue(first.responses.get(0) == second.responses.get(0));
        assertEquals(1, backend.calls("/ads_campaign_api/ad_entities/").size());
    }

    /** The rich interstitial's page shows in the full-screen dialog; the page's close call dismisses it. */
    @Test
    public void interstitialShowsItsPageAndClosesFromThePage() throws Exception {
        RecordingCallback callback = new RecordingCallback();
        new InterstitialAdsLoader(AdsManager.getInstance(), AdsSize.FULL_BANNER, activity, callback, callback).load();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FullscreenDialog
                && ShadowDialog.getLatestDialog().isShowing() && callback.displayed == 1, 10000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        InterstitialAdRenderer page = findRenderer(dialog.getWindow().getDecorView());
        assertNotNull(page);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.url() + "/common/webstore/ads/rich_ad/page/notes-all?client_id="));
        assertEquals(1, callback.responses.size());

        Object bridge = shadowOf(page).getJavascriptInterface("yolo");
        Method close = bridge.getClass().getMethod("close");
        close.setAccessible(true);
        close.invoke(bridge);
        MainLooper.pump(50);
        assertFalse(dialog.isShowing());
        assertTrue(callback.hidden >= 1);
    }

    private AdsView<?> adsView(String type, String zone) {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.view_ads_type, type)
                .addAttribute(R.attr.view_ads_zone, zone)
                .build();
        return new AdsView<>(activity, attrs);
    }

    /** The ad view the AdsView shows (the placeholder beside it has the same layout but stays invisible). */
    private static View shownAd(AdsView<?> adsView) {
        for (int i = 0; i < adsView.getChildCount(); i++) {
            View child = adsView.getChildAt(i);
            if (child instanceof AdsViewInterface && child.getVisibility() == View.VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private static InterstitialAdRenderer findRenderer(View view) {
        if (view instanceof InterstitialAdRenderer) {
            return (InterstitialAdRenderer) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                InterstitialAdRenderer found = findRenderer(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static final class RecordingCallback implements AdsCallback, AdsDisplayInterface {
        final List<AdsModel> responses = new ArrayList<AdsModel>();
        int displayed;
        int hidden;

        @Override
        public void onAdResponse(AdsManager adsManager, AdsSize adsSize, AdsModel ads, BaseAdsLoader loader) {
            responses.add(ads);
        }

        @Override
        public void onFailure(ApiException exception) {
        }

        @Override
        public boolean shouldDisplay(AdsModel model) {
            return true;
        }

        @Override
        public void onDisplay(AdsManager adsManager, AdsModel adsModel) {
            displayed++;
        }

        @Override
        public void onHide(AdsManager adsManager, AdsModel adsModel) {
            hidden++;
        }
    }
}
