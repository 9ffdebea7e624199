/*
 * Main booster screen that adds ads and the notification schedule to YoloBoostActivity. onCreate
 * sets the channel config, preferences and remote config before super.onCreate, so the overridden
 * init hooks can use them if the base class calls them from there. Ad load results slide a bottom
 * banner in or out, an interstitial is reloaded on each resume, and the reward button loads a
 * rewarded video. initListeners also arms a repeating alarm for NotificationPublisher, whose click
 * action returns through onNewIntent to start a boost with the stored percentage.
 */
package net.telrero.brwbooster;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Calendar;

import net.telrero.browsermini.R;
import net.telrero.browsermini.ads.AdTracking;
import net.telrero.browsermini.ads.AdViewCompat;
import net.telrero.browsermini.ads.VideoRewardTracking;
import net.telrero.browsermini.controllerv2.FireBaseRemoteConfigManager;
import net.telrero.common.booster.YoloBoostActivity;
import net.telrero.common.config.ChannelManager;
import net.telrero.notification.builder.NotificationHelper;

public class YoloMainActivity extends YoloBoostActivity
    implements View.OnClickListener,
    AdTracking.AdCallback {

  /**
   * Package-private because RewardedVideoListener shows it once loaded.
   */
  RewardedVideoAd rewardedVideoAd;

  private InterstitialAd interstitialAd;
  private AdRequest adRequest;
  /**
   * Duration in milliseconds of both the slide-in and slide-out animations.
   */
  private final long delayMillis = 600L;
  private SharedPreferences preferences;
  /**
   * Set in onNewIntent and passed to setTimer as the action of the alarm intent.
   */
  private String action;
  private FireBaseRemoteConfigManager remoteConfig;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    config = ChannelManager.getInstance(this).getChannelInfo();
    preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    remoteConfig = new FireBaseRemoteConfigManager("brwmini");
    remoteConfig.fetch();
    super.onCreate(savedInstanceState);
  }

  /**
   * Package-private so the fade listeners can change its visibility.
   */
  AdViewCompat bottomAdView;

  @Override
  protected final void initViews() {
    LinearLayout rootView = (LinearLayout) findViewById(R.id.content);
    bottomAdView = (AdViewCompat) LayoutInflater.from(this)
        .inflate(R.layout.yolo_ads_item, null);
    // The ad provider and the ad info under the key booster_bottom both come from the remote
    // config.
    bottomAdView.setAdProvider(remoteConfig.getAdProvider(),
        remoteConfig.getAdInfo("booster_bottom"));
    rootView.addView(bottomAdView);
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.reward) {
      // Each tap starts a fresh load; RewardedVideoListener shows the video when it arrives.
      rewardedVideoAd.loadAd(remoteConfig.getAdInfo("booster_reward").getAdmobAdUnitId(),
          new AdRequest.Builder().build());
    } else {
      super.onClick(view);
    }

  }

  @Override
  protected final void initContent() {
    interstitialAd = new InterstitialAd(this);
    interstitialAd.setAdUnitId(remoteConfig.getAdInfo("booster_play").getAdmobAdUnitId());

    rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
    rewardedVideoAd.setRewardedVideoAdListener(
        new VideoRewardTracking(getApplicationContext(),
            new RewardedVideoListener(this)));

    // This activity is the AdCallback, so load results land in the four callbacks below that move
    // the banner.
    interstitialAd.setAdListener(new AdTracking(this,this));

    adRequest = new AdRequest.Builder().build();
  }

  @Override
  protected void onResume() {
    super.onResume();
    NotificationManager nm = (NotificationManager) NotificationHelper.getInstance(YoloMainActivity.this).context.getSystemService(Context.NOTIFICATION_SERVICE);
    // Clears any notification posted with id 1234 whenever the screen returns.
    nm.cancel(1234);
    // Any exception from loading is swallowed and resume goes on without a fresh interstitial.
    try {
      AdRequest.Builder builder = new AdRequest.Builder();
      interstitialAd.loadAd(builder.build());
    } catch (Exception e) {
    }
  }

  @Override
  protected void onNewIntent(final Intent intent) {
    super.onNewIntent(intent);

    new StringBuilder("action ").append(intent.getAction());

    action = (intent == null) ? null : intent.getAction();
    if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
      if (intent.getAction().equals("net.telrero.yolo_notification.notifications..action.click.intent")) {
        // Falls back to 0 when no notification has stored a percentage yet.
        int freeRam = preferences.getInt("NOTIFICATION_FREE_RAM", 0);
        startBoost(freeRam);
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected final void initListeners() {
    // The interstitial shows only if it has already finished loading at this point; otherwise
    // nothing is shown.
    if (interstitialAd.isLoaded()) {
      interstitialAd.show();
    }
    bottomAdView.load();
    setTimer(action);
  }

  private void showBottomAd() {
    // Starts transparent and shifted down by its own height, then bounces up to full opacity over
    // 600 ms; a banner not yet laid out has height 0, so it only fades in.
    ViewCompat.setAlpha(bottomAdView, 0.0F);
    ViewCompat.setTranslationY((View) bottomAdView, (float) bottomAdView.getHeight());
    ViewCompat.animate(bottomAdView)
        .translationY(0.0F).alpha(1.0F).setDuration(delayMillis)
        .setInterpolator(new BounceInterpolator())
        .setListener(new AdFadeInListener(this))
        .start();
  }

  private void hideBottomAd() {
    // Reverse of showBottomAd: from fully shown it slides down by its height and fades out over
    // 600 ms.
    ViewCompat.setAlpha(bottomAdView, 1.0F);
    ViewCompat.setTranslationY(bottomAdView, 0.0F);
    ViewCompat.animate(bottomAdView)
        .translationY(bottomAdView.getHeight())
        .alpha(0.0F)
        .setDuration(delayMillis)
        .setInterpolator(new BounceInterpolator())
        .setListener(new AdFadeOutListener(this))
        .start();
  }

  @Override
  public void onAdmobLoaded() {
    showBottomAd();
  }

  @Override
  public void onFacebookAudienceLoaded(com.facebook.ads.Ad ad) {
    showBottomAd();
  }

  @Override
  public void onAdmobLoadFailed() {
    hideBottomAd();
  }

  @Override
  public void onFacebookAudienceLoadFailed(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
    hideBottomAd();
  }

  // schedules the notification broadcast every four hours
  private void setTimer(String action){
    Intent intent = new Intent(this, NotificationPublisher.class);
    intent.setAction(action);
    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces the
    // earlier alarm instead of adding another.
    PendingIntent pending_intent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarm_manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    Calendar calendar = Calendar.getInstance();
    long start_time = calendar.getTimeInMillis();
    // RTC_WAKEUP with a start of now fires right away, waking the device, then every 4 × 3,600,000
    // = 14,400,000 ms.
    alarm_manager.setRepeating(AlarmManager.RTC_WAKEUP, start_time, AlarmManager.INTERVAL_HOUR * 4, pending_intent );
  }
}
