package net.telrero.browsermini.activity;

import net.telrero.browsermini.controllerv2.feed.FeedDataSyncWorker;

final class FeedSyncCallback implements FeedDataSyncWorker.SyncCallback {
    final SplashActivity activity;

    FeedSyncCallback(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void complete() {
        // Every feed has synced: the content replaces the splash.
        this.activity.showContent();
    }
}
