/*
 * Routes rewarded video events to YoloMainActivity: a loaded video is shown at once, and a granted
 * reward shows a toast and calls applyReward on the activity's profile.
 */
package net.telrero.brwbooster;

import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;

import net.telrero.browsermini.R;
import net.telrero.browsermini.ads.VideoRewardTracking;

final class RewardedVideoListener implements VideoRewardTracking.Callback {

    final YoloMainActivity activity;

    RewardedVideoListener(YoloMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVideoLoaded() {
        // Loading starts only from a tap on the reward view, so the video appears straight after
        // that tap.
        this.activity.rewardedVideoAd.show();
    }

    @Override
    public final void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this.activity, activity.getString(R.string.rewarded),
                Toast.LENGTH_SHORT).show();
        activity.profile.applyReward();
    }
}
