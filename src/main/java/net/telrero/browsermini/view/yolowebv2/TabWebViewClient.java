/*
 * Routes one tab's WebViewClient events. Page starts go to the TabEntity, while URL overrides and
 * resource requests are first offered to the RequestInterceptorController. HTTP-auth and SSL-error
 * prompts are handed to the WebViewCallback. Both error overloads meet in one handler, which marks
 * the tab failed and finished only when the failure is about the page itself. Page completion is
 * not reported here; TabChromeClient signals it at 100 percent progress.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.controllerv2.interceptor.RequestInterceptorController;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.util.Logger;

public final class TabWebViewClient extends WebViewClient {
    private TabEntity tab;
    private RequestInterceptorController interceptor;
    private WebViewCallback callbacks;

    public TabWebViewClient(TabEntity tab, RequestInterceptorController interceptor, WebViewCallback callbacks) {
        this.tab = tab;
        this.interceptor = interceptor;
        this.callbacks = callbacks;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Only the URL reaches the tab; the favicon argument is ignored.
        this.tab.onPageStarted(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.log("shouldOverrideUrlLoading check " + view.getUrl());
        // The interceptor decides first. When it declines, the base WebViewClient returns false
        // and WebView loads the URL itself.
        boolean overridden = this.interceptor.shouldOverrideUrl(this.tab, view, url);
        if (overridden) {
            Logger.log("shouldOverrideUrlLoading return true " + url);
            return overridden;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    @TargetApi(21)
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // On API 21 and later WebView calls this overload. The base implementation forwards to the
        // String overload below, so counting and interception still run there.
        WebResourceResponse resouceResponse = super.shouldInterceptRequest(view, request);
        return resouceResponse;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // WebView calls this on a background thread for every resource, so the shared counters are
        // changed through atomic increment calls.
        BlockStats bs = BrowserApplication.getInstance().getAppData();
        bs.trackersBlocked.getAndIncrement();
        BrowserApplication.getInstance().getTabManager().getPreference("totalRequest")
                .setValue(Long.valueOf(bs.popupsBlocked.incrementAndGet()));
        // A non-null response from the interceptor replaces the network load. A null response
        // falls back to super, which returns null so WebView fetches normally.
        WebResourceResponse resouceResponse = this.interceptor.getResouceResponse(url);
        if (resouceResponse == null) {
            return super.shouldInterceptRequest(view, url);
        }
        return resouceResponse;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Logger.log("error " + errorCode + " failingUrl " + failingUrl);
        // The tab is told only when the failing URL is empty or equals the WebView's current URL.
        // For example, a missing image leaves the tab untouched, while a failed main document
        // marks it errored and finished.
        if (TextUtils.isEmpty(failingUrl) || failingUrl.equals(view.getUrl())) {
            this.tab.onReceivedError(errorCode, true);
            this.tab.onPageFinished(failingUrl);
        }
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
            String realm) {
        Logger.log("");
        // Host and realm are not passed on, and super is skipped, so the request stays pending
        // until the callback answers the handler.
        this.callbacks.onReceivedHttpAuthRequest(handler);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        // The API 23 overload is converted to the older arguments so both error paths share the
        // same checks.
        onReceivedError(webView, webResourceError.getErrorCode(), webResourceError.getDescription().toString(), request.getUrl().toString());
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Super is not called, so the load is not cancelled here. The callback must call proceed
        // or cancel on the handler.
        this.callbacks.onReceivedSslError(sslErrorHandler, sslError);
    }
}
