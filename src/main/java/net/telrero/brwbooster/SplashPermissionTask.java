/*
 * Finishes the splash and starts YoloMainActivity once the delay after the permission result runs
 * out; run executes on the Timer's own thread.
 */
package net.telrero.brwbooster;

import android.content.Intent;

import java.util.TimerTask;

final class SplashPermissionTask extends TimerTask {

    final BoosterSplashActivity activity;

    SplashPermissionTask(BoosterSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.finish();
        activity.startActivity(new Intent(activity, YoloMainActivity.class));
    }
}
