package net.telrero.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.shadows.ShadowLooper;


/**
 * Runs the main looper for a while. The canvas-animation frame loop reposts itself with no delay,
 * so Robolectric's idle() never returns while a driver runs: this advances the clock in 16 ms
 * frames (real and simulated time alike) and runs what is due, a bounded number of tasks per frame.
 */
public final class MainLooper {

    private MainLooper() {
    }

    public static void pump(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            for (int i = 0; i < 200 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            // The drivers time their tweens with System.currentTimeMillis, which runs on.
            SystemClock.sleep(16);
            try {
                Thread.sleep(16);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
