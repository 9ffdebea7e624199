/*
 * When started, run() refreshes every feed through FeedDataProvider.loadSync on this thread, then
 * posts SyncCallback.complete to the thread that built the worker. The no-argument Handler binds
 * to the constructing thread's Looper, so the worker must be created on a Looper thread such as
 * the main thread.
 */
package net.telrero.browsermini.controllerv2.feed;

import android.os.Handler;

import net.telrero.browsermini.app.BrowserApplication;

/**
 * Dung day duyet qua tat ca FeedDataLoader trong FeedDataProvider va goi sync
 */

public class FeedDataSyncWorker extends Thread {
    SyncCallback syncCallback;
    private Handler handler;

    public FeedDataSyncWorker(SyncCallback syncCallback) {
        this.syncCallback = syncCallback;
        handler = new Handler();
    }

    public static interface SyncCallback {
        void complete();
    }

    @Override
    public void run() {
        super.run();
        BrowserApplication.getInstance().getFeedDataProvider().loadSync();
        handler.post(new Runnable() {
            @Override
            public void run() {
                syncCallback.complete();
            }
        });
    }
}
