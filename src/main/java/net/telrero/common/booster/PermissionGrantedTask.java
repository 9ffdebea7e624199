/*
 * TimerTask scheduled from the permission-result callback; when the Timer fires it finishes the
 * splash activity it was given and starts the main activity from it.
 */
package net.telrero.common.booster;

import android.content.Intent;

import java.util.TimerTask;

import net.telrero.brwbooster.YoloMainActivity;

final class PermissionGrantedTask extends TimerTask {
    final BoosterSplashActivity activity;

    PermissionGrantedTask(BoosterSplashActivity boosterSplashActivity) {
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
