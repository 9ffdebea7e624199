package net.telrero.common.booster;

/**
 * Clears the activity's pending exit (the back-twice window) and holds the activity until it runs.
 */
final class BoostRunnable implements Runnable {
    
    final YoloBoostActivity activity;

    BoostRunnable(final YoloBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.exitPending = false;
    }
    
}
