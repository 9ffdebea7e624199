package com.dralafen.download.stat.listener;

/**
 * What the engine tells its user, by task id. Called on the engine's threads.
 */
public interface DownloadCallback {

    void onStart(long taskId);

    void onPause(long taskId);

    void onProgress(long taskId, double percent, long bytes);

    /** All blocks are downloaded; the merge follows. */
    void onFinish(long taskId);

    /** The blocks are merged into the final file. */
    void onMerged(long taskId);

    void onTimeout();
}
