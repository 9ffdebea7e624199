/*
 * Splash phase for an activity whose real content a subclass supplies. The splash view is placed
 * in a frame container and its icon animation is started. When the animation reports its end, a
 * zero-delay handler message is queued and the ads, blocking-site and feed loads begin.
 * tryFinishInit swaps the splash view for the subclass layout once both timeoutFinished, set by
 * that message, and dataLoaded are true. Back presses are ignored until the content is on screen.
 */
package net.telrero.browsermini.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import net.telrero.browsermini.R;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.feed.FeedDataSyncWorker;
import net.telrero.browsermini.util.Logger;

public abstract class SplashActivity extends YoloBaseActivity implements SplashView.SplashListener {

    private boolean timeoutFinished;
    private boolean initFinished;
    private FrameLayout container;
    private SplashView splashView;
    /**
     * One of the two flags tryFinishInit requires before showing content.
     */
    boolean dataLoaded;
    private boolean adsLoaded;
    private boolean blockingSiteLoaded;
    protected View contentView;
    private boolean contentLoaded;

    SplashHandler handler;

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // The handler is created here because onSplashAnimationEnd and onDestroy both use it.
        handler = new SplashHandler(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    protected final void initViews() {
        container = (FrameLayout) this.findViewById(R.id.frame);

        // Inflated against the container for its layout params but not attached, then added
        // explicitly so showContent can remove it by reference.
        splashView = (SplashView) LayoutInflater.from(this).inflate(R.layout.splash_activity, container, false);
        splashView.listener = this;

        container.addView(splashView);
        Logger.log("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout message so it cannot reach this activity after destruction.
        handler.removeMessages(1154);
    }

    @Override
    protected final void onViewsReady() {
        // The subclass hook runs before the icon animation starts.
        onBeforeLayout();

        splashView.startIconAnimation();
        Logger.log("");
    }

    protected void onBeforeLayout() {

    }

    @Override
    public final void onSplashAnimationEnd() {
        // Even with zero delay, timeoutFinished is set on a later pass of the message loop, not
        // during this call.
        handler.sendEmptyMessageDelayed(1154, 0);

        //load all needed resource after splash animation finished
        BrowserApplication.getInstance().getAdsController().load(new SplashDbLoadCallback(this));

        // Each load callback is given this activity.
        BrowserApplication.getInstance().getBlockingSiteController().load(new SplashLoadCallback(this));

        new FeedDataSyncWorker(new FeedSyncCallback(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed until showContent has run.
        if (contentLoaded) {
            super.onBackPressed();
        }
    }

    private synchronized void tryFinishInit() {
        Logger.log("finishInit " + initFinished + " finishTimeout " + timeoutFinished + " adsControllerLoaded " + adsLoaded + " blockingSiteControllerLoaded " + blockingSiteLoaded);
        // Only timeoutFinished and dataLoaded gate the swap, so whichever is set last triggers it;
        // the other flags are only logged.
        if (timeoutFinished && dataLoaded) {
            showContent();
        }
    }

    private static final class SplashHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep a finished activity alive; once the
         * activity is collected, the message does nothing.
         */
        private WeakReference<SplashActivity> activityRef;

        public SplashHandler(SplashActivity splashActivity) {
            activityRef = new WeakReference<SplashActivity>(splashActivity);
        }

        @Override
        public final void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            SplashActivity splashActivity = activityRef.get();
            if (msg.what == 1154 && splashActivity != null) {
                splashActivity.timeoutFinished = true;
                splashActivity.tryFinishInit();
            }
        }
    }

    protected void showContent() {
        Logger.log("");
        contentView = LayoutInflater.from(this).inflate(getContentLayoutId(), container, false);

        // The content is bound and themed before the splash view is swapped out for it.
        bindContent(contentView);
        applyTheme();

        container.removeView(splashView);
        container.addView(contentView);

        // Lets onBackPressed act normally from now on.
        contentLoaded = true;
    }

    protected abstract void bindContent(View contentView);

    protected abstract int getContentLayoutId();
}
