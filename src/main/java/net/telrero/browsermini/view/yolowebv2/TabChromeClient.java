/*
 * Adapts WebChromeClient events for one tab. Page progress and titles go first to the TabEntity
 * and then to the WebViewCallback. Geolocation prompts, custom views, new-window requests, file
 * choosers, video placeholders and posters are handed to the callback. Because onCreateWindow and
 * onShowFileChooser return true, WebView expects the callback to complete resultMsg or
 * filePathCallback itself.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.util.Logger;

public final class TabChromeClient extends WebChromeClient {
    private TabEntity tab;
    private WebViewCallback callbacks;

    public TabChromeClient(TabEntity tab, WebViewCallback callbacks) {
        this.tab = tab;
        this.callbacks = callbacks;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Progress is floored at 10, so a report of 0 or 5 arrives as 10 while 40 passes through
        // unchanged. Neither the tab nor the callback sees a value below 10.
        int progress = newProgress < 10 ? 10 : newProgress;
        this.tab.onProgressUpdate(progress);
        this.callbacks.onProgressChanged(this.tab, progress);
        // Reaching 100 counts as the page finishing, using the tab's own URL.
        // TabWebViewClient.onPageFinished is empty, so apart from the error path this is where the
        // tab learns the page has completed.
        if (progress == 100) {
            this.tab.onPageFinished(this.tab.getUrl());
        }
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        this.tab.onReceivedTitle(title);
        Logger.log("title " + title);
        this.callbacks.onReceivedTitle(this.tab, title);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
        this.callbacks.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public final void onShowCustomView(View view,
            CustomViewCallback callback) {
        Logger.log("view " + view);
        this.callbacks.onShowCustomView(view, callback);
        super.onShowCustomView(view, callback);
    }

    @Override
    @Deprecated
    public final void onShowCustomView(View view, int requestedOrientation,
            CustomViewCallback callback) {
        Logger.log("view " + view);
        this.callbacks.onShowCustomView(view, callback);
        // This older overload drops requestedOrientation before handing off, so the callback
        // receives the same arguments from either overload.
        super.onShowCustomView(view, requestedOrientation, callback);
    }

    @Override
    public final boolean onCreateWindow(WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        this.callbacks.onCreateWindow(resultMsg);
        return true;
    }

    @Override
    public final View getVideoLoadingProgressView() {
        return this.callbacks.getVideoLoadingView();
    }

    @Override
    public final Bitmap getDefaultVideoPoster() {
        // The default video poster is whatever bitmap the callback returns as the favicon, and may
        // be null if it returns null.
        return this.callbacks.getFavicon();
    }

    @Override
    public final void onHideCustomView() {
        this.callbacks.onHideCustomView();
        super.onHideCustomView();
    }

    @Override
    public final boolean onShowFileChooser(WebView webView,
            ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        this.callbacks.onShowFileChooser(filePathCallback);
        return true;
    }
}
