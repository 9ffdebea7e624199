/*
 * Splash screen that shows the splash layout and then, after a 2-second Timer delay, finishes
 * itself and opens the main activity through a TimerTask. On API 23 and later it first asks for
 * three runtime permissions and starts the timer only from the permission callback, whatever the
 * result. Below 23 it schedules the timer directly.
 */
package net.telrero.common.booster;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;

public class BoosterSplashActivity extends AppCompatActivity {

    // special status for splash screen
    private Timer timer;
    private boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds.Layouts.splash);
        if (Build.VERSION.SDK_INT >= 23) {
        this.requestPermissions(new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.KILL_BACKGROUND_PROCESSES", "android.permission.READ_PHONE_STATE"}, 16021985);
        }
        else
        {
            this.timer = new Timer();
            this.timer.schedule(new SplashFinishTask(this), 2 * 1000L); // run handler in 2 seconds
            this.started = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        this.timer = new Timer();
        this.timer.schedule(new PermissionGrantedTask(this), 2 * 1000L); // run handler in 2 seconds
        this.started = true;
        return;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // started is set only where a timer is scheduled; the separate null check below also
        // covers the case where the permission callback never ran.
        if (this.started) {
            this.timer.cancel();
        }
        if (this.timer != null) {
            this.timer.purge();
        }
    }
}
