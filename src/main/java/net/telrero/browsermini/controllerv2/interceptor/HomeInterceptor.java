/*
 * Claims only the exact, case-sensitive URL "yolo:home" during interception and answers it with an
 * empty text/plain UTF-8 response. It never overrides navigation, and handleUrl always returns
 * false.
 */
package net.telrero.browsermini.controllerv2.interceptor;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

import net.telrero.browsermini.controllerv2.TabEntity;

public class HomeInterceptor implements RequestInterceptor {
    private WebResourceResponse response;

    @Override
    public boolean handleUrl(String url, TabEntity tab) {
        return false;
    }

    @Override
    public boolean handleUrlOnIntercept(String s) {
        return "yolo:home".equals(s);
    }

    @Override
    public boolean shouldOverrideUrl(TabEntity tab, WebView view, String url) {
        return false;
    }

    @Override
    public WebResourceResponse getResouceResponse(String s) {
        // Built on the first call and reused afterwards; the URL argument is not checked, since
        // the controller asks only after handleUrlOnIntercept matched.
        if (response == null) {
            response = new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
        }

        return response;
    }
}
