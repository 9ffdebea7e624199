/*
 * Feed card that shows an ad rather than feed items. Its ad view is set up with the remote-config
 * ad provider and the ad info for this card's placement, and each setFeed starts an ad load and
 * reapplies the activity's theme. The card header is hidden. Tracking URLs reported by the ad SDK
 * come back here: APK links are dropped, app links leave for another app or the browser, and all
 * other links open in a tab.
 */
package net.telrero.browsermini.view.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import net.telrero.adssdk.AdsCallback;
import net.telrero.adssdk.AdsDisplayInterface;
import net.telrero.adssdk.AdsManager;
import net.telrero.adssdk.AdsSize;
import net.telrero.adssdk.BaseAdsLoader;
import net.telrero.adssdk.TrackingButtonBehavior;
import net.telrero.adssdk.api.ApiException;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.YoloBrowserV2Activity;
import net.telrero.browsermini.ads.AdViewCompat;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabHost;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.feed.WidgetFeed;
import net.telrero.browsermini.util.LinkHelper;

public class SmallSponsoredWidget extends BaseFeedView<Sponsored> implements AdsCallback, AdsDisplayInterface, TrackingButtonBehavior {

    private AdViewCompat adView;

    public SmallSponsoredWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.small_sponsored_feed;
    }

    @Override
    protected void onContentReady(ViewGroup container) {
        adView = (AdViewCompat) findViewById(R.id.adsView);
        // Both the provider and the placement info come from remote config; getPlacementKey
        // decides which placement's info is requested.
        adView.setAdProvider(BrowserApplication.getInstance().getRemoteConfigManager().getAdProvider(),
                BrowserApplication.getInstance().getRemoteConfigManager().getAdInfo(getPlacementKey()));
        header.setVisibility(View.GONE);
    }

    /**
     * This is the placement key for this card; a subclass overriding it changes the ad info that
     * onContentReady asks for.
     */
    protected String getPlacementKey() {
        return "left_panel_1";
    }

    @Override
    public final void setFeed(WidgetFeed feed) {
        // The feed is only stored here; bindContent is empty, so the card's content comes from the
        // ad view alone.
        this.feed = feed;
        // adView is assigned in onContentReady, so setFeed has to run after the content is ready.
        adView.load();

        // The context must be the browser activity, because that is where the theme controller
        // comes from.
        YoloBrowserV2Activity activity = (YoloBrowserV2Activity) getContext();
        onApply(activity.getThemeController());
    }

    @Override
    public final void bindContent(WidgetFeed feed) {

    }

    @Override
    public boolean shouldDisplay(AdsModel adsModel) {
        return false;
    }

    @Override
    public void onAdResponse(AdsManager adsManager, AdsSize adsSize, AdsModel adsModel, BaseAdsLoader baseAdsLoader) {

    }

    @Override
    public void onFailure(ApiException t) {

    }

    /**
     * The URL is lowercased before the check, so ".APK" also counts as an APK link; a null or
     * empty URL does nothing.
     */
    @Override
    public void onReceiveTrackingUrl(String url) {
        // APK links are ignored; app links leave the browser, everything else opens in a tab
        if (!TextUtils.isEmpty(url) && !url.toLowerCase().contains(".apk")) {
            if (LinkHelper.isAppLink(url)) {
                // For app links, canOpenExternally decides between handing the URL to another app
                // and opening it in the browser, and both paths use the application context.
                if (LinkHelper.canOpenExternally(BrowserApplication.getInstance())) {
                    LinkHelper.openExternally(BrowserApplication.getInstance(), url);
                } else {
                    LinkHelper.openInBrowser(BrowserApplication.getInstance(), url);
                }
            } else {
                ((TabHost) getContext()).loadUrl(url);
            }
        }
    }

    @Override
    public void onDisplay(AdsManager adsManager, AdsModel adsModel) {

    }

    @Override
    public void onHide(AdsManager adsManager, AdsModel adsModel) {

    }
}
