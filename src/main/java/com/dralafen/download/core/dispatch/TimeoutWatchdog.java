/*
 * Wakes every 100 ms and adds the interval to elapsed, while the owner calls reset after each
 * chunk. With no reset, the 51st tick reaches 5100 ms, the first value above 5000, and from then
 * on each tick calls owner.cancel. Interruption ends the loop.
 */
package com.dralafen.download.core.dispatch;

public final class TimeoutWatchdog extends Thread {

    // 当前监听线程
    private DownloadThread owner;
    // 检测时间间隔
    protected int interval = 100;
    // 超时时间
    private int timeout = 5000;
    // 当前runtime
    private int elapsed = 0;

    public TimeoutWatchdog(DownloadThread owner) {
        this.owner = owner;
    }

    /**
     * 重置超时时间
     * */
    public final synchronized void reset() {
        elapsed = 0;
    }

    @Override
    public final void run() {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(interval);
            } catch (InterruptedException ex) {
                return;
            }

            synchronized (this) {
                elapsed += interval;

                if (elapsed > timeout) {
                    owner.cancel();
                }
            }
        }
    }
}
