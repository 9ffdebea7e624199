/*
 * Contract each gatekeeper implements; the controller calls getResouceResponse only on an
 * interceptor whose handleUrlOnIntercept returned true for that URL.
 */
package net.telrero.browsermini.controllerv2.interceptor;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import net.telrero.browsermini.controllerv2.TabEntity;

public interface RequestInterceptor {

	boolean handleUrl(String url, TabEntity tab);

	boolean handleUrlOnIntercept(String url);

	boolean shouldOverrideUrl(TabEntity tab, WebView view, String url);

	WebResourceResponse getResouceResponse(String url);
}
