/*
 * Chains interceptors in insertion order and answers each RequestInterceptor call for the whole
 * chain, being a RequestInterceptor itself. The constructor registers the home, intent, ads and
 * site-blocking interceptors, and more can be added or removed later. destroy empties the list,
 * after which every boolean method returns false and getResouceResponse returns null.
 */
package net.telrero.browsermini.controllerv2.interceptor;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.util.Logger;

/**
 * The class is in charge of holding a list of gatekeepers, and provide the interface of
 * request control. If one of the gatekeepers return true, the following gatekeepers won't
 * be called.
 *
 */
public class RequestInterceptorController implements RequestInterceptor {

    private List<RequestInterceptor> interceptors = new ArrayList<>();

    /**
     * Order matters because the first true wins: HomeInterceptor is asked first, so "yolo:home" is
     * served by it before the ads or blocking interceptors see it.
     */
    public RequestInterceptorController(Context context) {
        addRequestInterceptor(new HomeInterceptor());
        addRequestInterceptor(new IntentInterceptor(context));
	
	     addRequestInterceptor(BrowserApplication.getInstance().getAdsController());
        
        /* Add site blocking controller */
         addRequestInterceptor(BrowserApplication.getInstance().getBlockingSiteController());
    }

    /**
     * Appends to the end, so an added interceptor is consulted after all registered ones;
     * duplicates are allowed, and remove drops only the first occurrence.
     */
    public void addRequestInterceptor(RequestInterceptor gk) {
        interceptors.add(gk);
    }

    public void removeRequestInterceptor(RequestInterceptor gk) {
        interceptors.remove(gk);
    }

    @Override
    public boolean handleUrl(String url, TabEntity entity) {
        int count = interceptors.size();
        for (int i = 0; i < count; i++) {
            if (interceptors.get(i).handleUrl(url, entity)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleUrlOnIntercept(String url) {
        int count = interceptors.size();
        for (int i = 0; i < count; i++) {
            if (interceptors.get(i).handleUrlOnIntercept(url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrl(TabEntity entity, WebView view, String url) {
        int count = interceptors.size();
        for (int i = 0; i < count; i++) {
            if (interceptors.get(i).shouldOverrideUrl(entity, view, url)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public WebResourceResponse getResouceResponse(String url) {
        // Selection uses handleUrlOnIntercept, not a non-null response: the first matching
        // interceptor's response is returned even when it is null, and later ones are not asked.
        // With no match the result is null.
        WebResourceResponse rs = null;
        int count = interceptors.size();
        for (int i = 0; i < count; i++) {
            if (interceptors.get(i).handleUrlOnIntercept(url)) {
                rs = interceptors.get(i).getResouceResponse(url);
                Logger.log("rs " + rs + " interceptors " + interceptors.get(i));
                return rs;
            }
        }

        return rs;
    }

    public void destroy() {
        interceptors.clear();
    }

}
