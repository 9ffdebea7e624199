package com.dralafen.download.stat.listener;

/**
 * The engine's side of a DownloadCallback: passes each event on to it.
 */
public class DownloadListener {

    private final DownloadCallback callback;

    public DownloadListener(DownloadCallback callback) {
        this.callback = callback;
    }

    public void onStart(int taskId) {
        callback.onStart(taskId);
    }

    public void onPause(int taskId) {
        callback.onPause(taskId);
    }

    public void onProgress(int taskId, double percent, long bytes) {
        callback.onProgress(taskId, percent, bytes);
    }

    public void onFinish(int taskId) {
        callback.onFinish(taskId);
    }

    public void onMerged(int taskId) {
        callback.onMerged(taskId);
    }

    public void onTimeout() {
        callback.onTimeout();
    }
}
