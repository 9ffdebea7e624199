/*
 * TimerTask the splash screen schedules directly below API 23; when it fires it finishes that
 * activity and launches the main activity, the same steps as the permission-path task.
 */
package net.telrero.common.booster;

import android.content.Intent;

import java.util.TimerTask;

import net.telrero.brwbooster.YoloMainActivity;

final class SplashFinishTask extends TimerTask {
    final BoosterSplashActivity activity;

    SplashFinishTask(BoosterSplashActivity boosterSplashActivity) {
        super();
        this.activity = boosterSplashActivity;
    }

    @Override
    public final void run() {
        this.activity.finish();

        Intent intent = new Intent(this.activity, YoloMainActivity.class);
        this.activity.startActivity(intent);
    }
}
