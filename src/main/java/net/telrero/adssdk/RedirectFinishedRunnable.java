/*
 * Posted by CampaignRedirectThread to its handler so that onFinished receives the final url on the
 * handler's thread.
 */
package net.telrero.adssdk;

final class RedirectFinishedRunnable implements Runnable {
    final CampaignRedirectThread thread;
    final String url;

    RedirectFinishedRunnable(CampaignRedirectThread thread, String url) {
        this.thread = thread;
        this.url = url;
    }

    @Override
    public final void run() {
        thread.callback.onFinished(url);
    }
}
