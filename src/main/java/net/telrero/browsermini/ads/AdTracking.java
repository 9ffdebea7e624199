package net.telrero.browsermini.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;

/**
 * Listener of AdMob and Facebook Audience Network ads: passes each load result to the callback
 * (which may be null) and reports views and clicks to the ad tracking server.
 */
public class AdTracking extends AdListener implements com.facebook.ads.AdListener {

    private final Context context;
    private final AdCallback callback;

    public AdTracking(Context context, AdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) {
            callback.onAdmobLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (callback != null) {
            callback.onAdmobLoadFailed();
        }
    }

    @Override
    public void onAdOpened() {
        AdTrackingSender.sendTrakingEvent(context, "ADMOB_ADS", "AD_UNIT_VIEW");
    }

    @Override
    public void onAdLeftApplication() {
        AdTrackingSender.sendTrakingEvent(context, "ADMOB_ADS", "AD_UNIT_CLICK");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (callback != null) {
            callback.onFacebookAudienceLoaded(ad);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (callback != null) {
            callback.onFacebookAudienceLoadFailed(ad, adError);
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        AdTrackingSender.sendTrakingEvent(context, "FACEBOOK_ADS", "AD_UNIT_VIEW");
    }

    @Override
    public void onAdClicked(Ad ad) {
        AdTrackingSender.sendTrakingEvent(context, "FACEBOOK_ADS", "AD_UNIT_CLICK");
    }

    /**
     * Told whether an ad of either network loaded.
     */
    public interface AdCallback {
        void onAdmobLoaded();

        void onAdmobLoadFailed();

        void onFacebookAudienceLoaded(Ad ad);

        void onFacebookAudienceLoadFailed(Ad ad, AdError adError);
    }
}
