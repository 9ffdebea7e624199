package com.dralafen.download.core.task;

/**
 * Picks the task to run after one is merged.
 */
public interface TaskScheduler {

    void scheduleNext(int finishedTaskId);
}
