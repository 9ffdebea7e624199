/*
 * Provides the shared base for request blockers that keep their site lists in a database table and
 * answer blocked requests with a fixed page. load fills that table once through a background
 * loader. getResouceResponse serves the replacement content. Subclasses supply the loader, the
 * MIME type and the page body.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.interceptor.UrlValidateInterceptor;

public abstract class AbstractBlockingController<T extends AbstractDbLoader.SiteObject,
        K extends Class>extends UrlValidateInterceptor {

    protected final K classType;
    protected final Context context;
    private WebResourceResponse webResourceResponse;
    private String htmlSource;

    public AbstractBlockingController(Context context, K type) {
        this.context = context;
        this.classType = type;
    }

    /**
     * The row count runs on the calling thread. Only an empty table starts the loader thread.
     * Otherwise the callback fires at once and synchronously, before load returns.
     */
    public void load(AbstractDbLoader.Callback callback) {
        if (BrowserApplication.getInstance().getDaoSession()
                .getDao(classType).queryBuilder()
                .buildCount().count() == 0) {
            getLoader(callback).start();
        } else {
            callback.onLoadFinish();
        }
    }

    protected abstract AbstractDbLoader<T, K> getLoader(AbstractDbLoader.Callback callback);

    protected abstract String getMimeType();

    @Override
    public WebResourceResponse getResouceResponse(String url) {
        // One response object is created lazily and reused for every blocked URL.
        if (webResourceResponse == null) {
            webResourceResponse = new WebResourceResponse("text/html", "utf-8", null);
        }
        // The page body is read once and cached, so getHtmlSource runs at most once per controller
        // instance.
        if (htmlSource == null) {
            htmlSource = getHtmlSource();
        }
        // The MIME type and a fresh stream are set on every call, because a ByteArrayInputStream
        // is used up once WebView reads it.
        webResourceResponse.setMimeType(getMimeType());
        webResourceResponse.setData(new ByteArrayInputStream(htmlSource.getBytes()));
        return webResourceResponse;
    }

    protected abstract String getHtmlSource();
}
