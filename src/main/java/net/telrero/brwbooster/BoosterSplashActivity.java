/*
 * Shows a splash layout, then after a two-second Timer delay finishes itself and starts
 * YoloMainActivity. On Android M and later the delay starts only when the permission result
 * arrives; on earlier versions it starts in onCreate. onDestroy cancels the timer, so a task still
 * pending does not open the main screen after the splash is gone.
 */
package net.telrero.brwbooster;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Timer;

import net.telrero.browsermini.R;

public class BoosterSplashActivity extends AppCompatActivity {

    private Timer timer;
    private boolean timerScheduled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booster_splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request code and grantResults are never checked, so the splash moves on whether
            // the permissions are granted or denied.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.KILL_BACKGROUND_PROCESSES,
                            Manifest.permission.READ_PHONE_STATE},
                    16021985);
        } else {
            timer = new Timer();
            timer.schedule(new SplashTimeoutTask(BoosterSplashActivity.this), 2000);
            timerScheduled = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        timer = new Timer();
        timer.schedule(new SplashPermissionTask(BoosterSplashActivity.this), 2000);
        timerScheduled = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timer) {
            if (timerScheduled) {
                // Cancelling drops the pending task, so a splash destroyed within the two seconds
                // launches nothing.
                timer.cancel();
            }
            timer.purge();
        }
    }
}
