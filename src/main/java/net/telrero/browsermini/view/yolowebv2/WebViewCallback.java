/*
 * Declares the events a web view hands back to its host: page start, progress, title and finish
 * events, each tagged with the TabEntity they belong to, plus fullscreen custom views, new-window
 * messages, HTTP auth, SSL errors, file choosing and geolocation prompts. The host also supplies a
 * favicon and a video loading view through the two getters.
 */
package net.telrero.browsermini.view.yolowebv2;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Message;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import net.telrero.browsermini.controllerv2.TabEntity;

public interface WebViewCallback {

    Bitmap getFavicon();

    View getVideoLoadingView();

    /**
     * The host keeps the CustomViewCallback so it can tell the web view when the fullscreen view
     * is dismissed.
     */
    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    void onCreateWindow(Message msg);

    void onReceivedHttpAuthRequest(HttpAuthHandler handler);

    void onReceivedSslError(SslErrorHandler handler, SslError error);

    /**
     * The host answers through uploadMsg with the chosen URIs.
     */
    void onShowFileChooser(ValueCallback<Uri[]> uploadMsg);

    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    void onPageStarted(TabEntity tabEntity);

    void onProgressChanged(TabEntity tabEntity, int progress);

    void onReceivedTitle(TabEntity tabEntity, String title);

    void onPageFinished(TabEntity tabEntity, String url);

}
