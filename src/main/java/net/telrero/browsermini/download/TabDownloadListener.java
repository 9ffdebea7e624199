/*
 * Receives WebView download starts and forwards all five arguments unchanged to the TabHost given
 * at construction. It also accepts campaign redirect callbacks, but onStartProcessing and
 * onFinished have empty bodies, so those events are ignored.
 */
package net.telrero.browsermini.download;

import android.webkit.DownloadListener;

import net.telrero.adssdk.CampaignRedirectThread;
import net.telrero.browsermini.controllerv2.TabHost;

public final class TabDownloadListener implements DownloadListener, CampaignRedirectThread.CampaignRedirectCallback {

    private TabHost tabHost;

    public TabDownloadListener(TabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
                                      long contentLength) {
        tabHost.downloadFile(url, userAgent, contentDisposition, mimeType, contentLength);
    }

	@Override public final void onStartProcessing() {

	}

	@Override public final void onFinished(String s) {

	}
}
