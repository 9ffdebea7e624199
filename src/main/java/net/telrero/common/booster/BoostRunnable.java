package net.telrero.common.booster;

/**
 * Calls YoloBoostActivity.access$2900 and holds the activity until it runs.
 */
final class BoostRunnable implements Runnable {
    
    final YoloBoostActivity activity;

    BoostRunnable(final YoloBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        YoloBoostActivity.access$2900(this.activity);
    }
    
}
