package net.telrero.browsermini.util;

import net.telrero.adssdk.CampaignRedirectThread;

/**
 * Follows a campaign link's redirects off the main thread, with the listener's loading dialog
 * shown meanwhile, then loads the final url through the listener. Construct it on the main
 * thread: the listener is called there.
 */
public final class CampaignThread<T extends CampaignThread.CampaignListener> {

    private final CampaignRedirectThread<CampaignRedirectThread.ICampaign> thread;

    public CampaignThread(final String url, String userAgent, final T listener) {
        thread = new CampaignRedirectThread<>(new CampaignRedirectThread.ICampaign() {
            @Override
            public String getTrackingUrl() {
                return url;
            }
        }, userAgent, new CampaignRedirectThread.CampaignRedirectCallback() {
            @Override
            public void onStartProcessing() {
                listener.showLoadingDialog();
            }

            @Override
            public void onFinished(String finalUrl) {
                listener.hideLoadingDialog();
                listener.loadUrl(finalUrl);
            }
        });
    }

    public void start() {
        thread.start();
    }

    public interface CampaignListener {

        void showLoadingDialog();

        void hideLoadingDialog();

        void loadUrl(String url);
    }
}
