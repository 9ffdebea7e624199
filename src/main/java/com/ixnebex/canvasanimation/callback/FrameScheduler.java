package com.ixnebex.canvasanimation.callback;

/**
 * Basic interface for a class that manages queueing frames in some way
 * for some callback.
 */
public interface FrameScheduler {
    /**
     * Queues r to run later and returns whether it was queued.
     */
    public boolean postFrame(Runnable r);

    public void doFrame();

    public boolean isRunning();
}
