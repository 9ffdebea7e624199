package net.telrero.browsermini.activity;

import net.telrero.browsermini.controllerv2.feed.FeedDataSyncWorker;

final class FeedSyncCallback implements FeedDataSyncWorker.SyncCallback {
    final SplashActivity activity;

    FeedSyncCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void complete() {
        // The content is shown first, then initialisation is asked to finish.
        this.activity.showContent();
        this.activity.tryFinishInit();
    }
}
