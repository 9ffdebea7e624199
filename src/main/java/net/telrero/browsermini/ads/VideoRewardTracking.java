package net.telrero.browsermini.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Forwards load and reward events to the callback and sends tracking events on start and on a
 * click that leaves the app.
 * Other rewarded-video events, including load failure, are ignored.
 */
public class VideoRewardTracking implements RewardedVideoAdListener {
    private Context context;
    Callback callback;
    /**
     * The callback must be non-null, because the load and reward handlers call it unchecked.
     */
    public VideoRewardTracking(Context context,Callback callback){
        this.context= context;
        this.callback=callback;
    }
    @Override
    public void onRewardedVideoAdLoaded() {
        callback .onVideoLoaded();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        // Counted as a view each time playback starts.
        AdTrackingSender.sendTrakingEvent(context,"ADMOB_ADS","AD_UNIT_VIEW");
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        callback.onRewarded(rewardItem);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        // A click on the ad takes the user out of the app.
        AdTrackingSender.sendTrakingEvent(context,"ADMOB_ADS","AD_UNIT_CLICK");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    public static interface Callback{
        void  onRewarded(RewardItem rewardItem);
        void onVideoLoaded();
    }
}
