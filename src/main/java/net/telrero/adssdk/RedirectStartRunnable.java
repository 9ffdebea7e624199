/*
 * Posted by CampaignRedirectThread before resolving, so onStartProcessing runs on the handler's
 * thread, not the worker.
 */
package net.telrero.adssdk;

final class RedirectStartRunnable implements Runnable {
    final CampaignRedirectThread thread;

    RedirectStartRunnable(CampaignRedirectThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        thread.callback.onStartProcessing();
    }
}
