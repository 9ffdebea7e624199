package net.telrero.browsermini.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.telrero.browsermini.controllerv2.FireBaseRemoteConfigManager;
import net.telrero.browsermini.util.Logger;

/**
 * Banner slot that shows the ad of whichever network remote config names for its placement:
 * an AdMob banner (AdMob or ADX unit) or a Facebook Audience Network banner. Load results go to an
 * AdTracking, which tells the hosting activity when it is an AdTracking.AdCallback.
 */
public class AdViewCompat extends FrameLayout {

    private AdProvider adProvider;
    private FireBaseRemoteConfigManager.AdInfo adInfo;
    private View adView;

    public AdViewCompat(Context context) {
        super(context);
    }

    public AdViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdProvider(AdProvider adProvider, FireBaseRemoteConfigManager.AdInfo adInfo) {
        this.adProvider = adProvider;
        this.adInfo = adInfo;
    }

    /**
     * Replaces the current banner with a new one of the set network and loads it. Without a
     * provider, or with no unit for it, nothing loads.
     */
    public void load() {
        release();
        if (adProvider == null || adInfo == null) {
            return;
        }
        String unitId = adProvider == AdProvider.FbAudience ? adInfo.getFacebookPlacementId()
                : adProvider == AdProvider.ADX ? adInfo.getAdxAdUnitId() : adInfo.getAdmobAdUnitId();
        if (TextUtils.isEmpty(unitId)) {
            Logger.log("no " + adProvider + " unit for this placement");
            return;
        }
        Context context = getContext();
        AdTracking listener = new AdTracking(context,
                context instanceof AdTracking.AdCallback ? (AdTracking.AdCallback) context : null);
        if (adProvider == AdProvider.FbAudience) {
            com.facebook.ads.AdView banner = new com.facebook.ads.AdView(context, unitId,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            banner.setAdListener(listener);
            adView = banner;
            addView(banner);
            banner.loadAd();
        } else {
            AdView banner = new AdView(context);
            banner.setAdSize(AdSize.BANNER);
            banner.setAdUnitId(unitId);
            banner.setAdListener(listener);
            adView = banner;
            addView(banner);
            banner.loadAd(new AdRequest.Builder().build());
        }
    }

    private void release() {
        if (adView instanceof AdView) {
            ((AdView) adView).destroy();
        } else if (adView instanceof com.facebook.ads.AdView) {
            ((com.facebook.ads.AdView) adView).destroy();
        }
        if (adView != null) {
            removeView(adView);
            adView = null;
        }
    }
}
