/*
 * Blocks ad requests at the resource-intercept stage. handleUrlOnIntercept asks shouldBlock, while
 * both navigation hooks always let the URL through. A blocked request is answered with an empty
 * text/plain response. The ad-server table is filled through the inherited load and the
 * AdBlockingSiteDbLoader.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.controllerv2.interceptor.RequestInterceptor;
import net.telrero.browsermini.database.daomaster.AdsBlockingSite;
import net.telrero.browsermini.database.daomaster.AdsBlockingSiteDao;
import net.telrero.browsermini.object.BlockStats;
import net.telrero.browsermini.util.UrlUtils;
import net.telrero.browsermini.view.setting.Preference;

public class AdsController extends AbstractBlockingController<AdsBlockingSite, Class<AdsBlockingSite>>
        implements RequestInterceptor {
    /**
     * The preference is looked up once, when the controller is constructed, so the tab manager
     * must already exist at that point.
     */
    private final Preference.BooleanPreference adBlock = (Preference.BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("AdBlock");
    private WebResourceResponse response;

    public AdsController(Context context) {
        super(context, AdsBlockingSite.class);
    }

    @Override
    protected AbstractDbLoader<AdsBlockingSite, Class<AdsBlockingSite>> getLoader(AbstractDbLoader.Callback callback) {
        return new AdBlockingSiteDbLoader(context, classType, callback);
    }

    @Override
    public boolean handleUrl(String url, TabEntity entity) {
        return false;
    }

    @Override
    public boolean handleUrlOnIntercept(String url) {
        return shouldBlock(url);
    }

    @Override
    public boolean shouldOverrideUrl(TabEntity entity, WebView view, String url) {
        return false;
    }

    /**
     * Overrides the base path, so getMimeType and getHtmlSource are never consulted here. One
     * empty response is built lazily and returned for every blocked request.
     */
    @Override
    public WebResourceResponse getResouceResponse(String url) {
        if (response == null) {
            response = new WebResourceResponse("text/plain",
                    "utf-8", new ByteArrayInputStream("".getBytes()));
        }
        return response;
    }

    @Override
    protected String getMimeType() {
        return "text/plain";
    }

    @Override
    protected String getHtmlSource() {
        return "";
    }

    /**
     * Three gates come before any lookup: the remote config flag, the user's AdBlock preference,
     * and the app's own ad client. Only when all three pass is the database queried.
     */
    public boolean shouldBlock(String url) {
        if (!BrowserApplication.getInstance().getRemoteConfigManager().getBoolean("adblock")) {
            return false;
        }
        // The preference value is unboxed, so a null value would throw a NullPointerException.
        if (!(Boolean) adBlock.getValue()) {
            return false;
        }

        // requests for the app's own ad client are never blocked
        if (url != null && url.contains("client=ca-app-pub-0000000000000000")) {
            return false;
        }
        // A count query runs on the calling thread for each intercepted request. It matches only
        // the domain returned by UrlUtils.getDomainName, compared exactly against the stored
        // lowercased lines.
        AdsBlockingSiteDao adsBlockingSiteDao = BrowserApplication.getInstance().getDaoSession().getAdsBlockingSiteDao();
        boolean rs = adsBlockingSiteDao.queryBuilder().where(AdsBlockingSiteDao.Properties.Url.eq(UrlUtils.getDomainName(url)))
                .count() != 0;
        // The counters and the stored total change only on a hit.
        if (rs) {
            BlockStats stats = BrowserApplication.getInstance().getAppData();
            // The page's count (shown in the address bar) and the total (the achievement dialog).
            stats.redirectsBlocked.getAndIncrement();
            BrowserApplication.getInstance().getTabManager().getPreference("totalAdBlocked")
                    .setValue(Long.valueOf(stats.cookiesBlocked.incrementAndGet()));
        }
        return rs;
    }
}
