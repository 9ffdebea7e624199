package net.telrero.adssdk;

import android.os.Handler;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Resolves a campaign's tracking url to its final target on this thread. Start and finish are
 * reported on the handler's thread.
 */
public final class CampaignRedirectThread<T extends CampaignRedirectThread.ICampaign> extends Thread {
    CampaignRedirectCallback callback;
    private String trackingUrl;
    private String userAgent;
    private ICampaign campaign;
    private Handler handler;


    public CampaignRedirectThread(ICampaign campaign, String userAgent, CampaignRedirectCallback callback) {
        this.campaign = campaign;
        this.trackingUrl = campaign.getTrackingUrl();
        this.userAgent = userAgent;
        this.callback = callback;
        // Handler() binds to the constructing thread's Looper, so construct this on a Looper
        // thread. Both callbacks run there.
        this.handler = new Handler();
    }

    @Override
    public final void run() {
        // The callback may be null. The redirects are then still followed, but nothing is
        // reported.
        if (callback != null) {
            handler.post(new RedirectStartRunnable(this));
        }
        String finalUrl = resolveRedirects(trackingUrl);
        Logger.log("tracking_url" + trackingUrl);
        if (callback != null) {
            handler.post(new RedirectFinishedRunnable(this, finalUrl));
        }
    }

    /**
     * follows the Location headers until no further redirect is given
     * @param url url to start from
     * @return the last url reached
     */
    private String resolveRedirects(final String url) {
        // Each hop opens a fresh connection with redirects turned off, so every Location header is
        // handled here. The loop continues while answers carry a Location header, for at most 20
        // hops. A connection failure returns the last url reached.
        String currentUrl = url;
        int hops = 0;
        while (!TextUtils.isEmpty(currentUrl) && hops++ < 20) {
            Logger.log("currentUrl  " + currentUrl);
            HttpURLConnection conn;
            try {
                URL _url = new URL(currentUrl);
                conn = (HttpURLConnection) _url.openConnection();
                conn.setRequestProperty("User-Agent", this.userAgent);
                conn.setInstanceFollowRedirects(false);
                // throws IOException or UnknownHostException
                conn.connect();
                String nextUrl = conn.getHeaderField("Location");
                conn.disconnect();
                if (!TextUtils.isEmpty(nextUrl)) {
                    currentUrl = nextUrl;
                } else {
                    return currentUrl;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return currentUrl;
            }
        }
        // Reached when the starting url is null or empty, or after the last hop.
        return currentUrl;
    }


    public interface CampaignRedirectCallback {

        void onStartProcessing();

        void onFinished(String finalUrl);
    }

    public interface ICampaign {

        String getTrackingUrl();
    }
}
