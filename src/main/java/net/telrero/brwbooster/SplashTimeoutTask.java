/*
 * Finishes the splash and starts YoloMainActivity when the two-second delay on pre-M devices runs
 * out; run executes on the Timer's own thread.
 */
package net.telrero.brwbooster;

import android.content.Intent;

import java.util.TimerTask;

final class SplashTimeoutTask extends TimerTask {

    final BoosterSplashActivity activity;

    SplashTimeoutTask(BoosterSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        activity.startActivity(new Intent(activity, YoloMainActivity.class));
    }
}
