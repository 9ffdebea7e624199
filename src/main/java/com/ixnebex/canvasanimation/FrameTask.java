/*
 * Runnable that runs one frame on a weakly held FrameScheduler and posts itself again while the
 * scheduler is running, which forms the frame loop. When the scheduler has been collected, run
 * does nothing and the loop ends.
 */
package com.ixnebex.canvasanimation;

import com.ixnebex.canvasanimation.callback.FrameScheduler;

import java.lang.ref.WeakReference;

public final class FrameTask implements Runnable {

    private WeakReference<FrameScheduler> driver;

    public FrameTask(FrameScheduler driver) {
        this.driver = new WeakReference<FrameScheduler>(driver);
    }

    @Override
    public final void run() {
        FrameScheduler scheduler = driver != null ? driver.get() : null;
        if (scheduler != null) {
            scheduler.doFrame();
            // Running is checked after doFrame, so a stop made during the frame keeps this task
            // from being posted again.
            if (scheduler.isRunning()) {
                scheduler.postFrame(this);
            }
        }
    }
}
