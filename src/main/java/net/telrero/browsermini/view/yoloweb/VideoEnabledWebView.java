package net.telrero.browsermini.view.yoloweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebView that keeps its chrome client, so a page's script can end full-screen video through
 * the {@link VideoChromeHost} bridge.
 */
public class VideoEnabledWebView extends WebView {

    WebChromeClient webChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    public VideoEnabledWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
        super.setWebChromeClient(client);
    }

    /** The script bridge: its calls arrive off the main thread and are handed to it. */
    public class VideoChromeHost {
        final VideoEnabledWebView outer = VideoEnabledWebView.this;

        @JavascriptInterface
        public void notifyVideoEnd() {
            new Handler(Looper.getMainLooper()).post(new HideCustomViewRunnable(this));
        }
    }
}
