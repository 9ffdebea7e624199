/*
 * Implements the malware shield, which decides on navigation whether a URL is blocked. It checks,
 * in order, remote config, the user preference, a local safe list, and a danger table filled from
 * an asset. For URLs that are unknown locally, it falls back to an online lookup. handleUrl and
 * shouldOverrideUrl both route to shouldBlock, while resource interception is never blocked here.
 * Blocked pages show the malware.html asset. The nested Cyradar interface, Builder and Service
 * make the lookup calls over a shared OkHttpClient. CyradarBlocker can suspend the fallback for a
 * time window.
 */
package net.telrero.browsermini.controllerv2.blocking;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.webkit.WebView;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.controllerv2.TabEntity;
import net.telrero.browsermini.database.daomaster.DangerSite;
import net.telrero.browsermini.database.daomaster.DangerSiteDao;
import net.telrero.browsermini.database.daomaster.SafeSiteDao;
import net.telrero.browsermini.model.CyradarObject;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.UrlUtils;
import net.telrero.browsermini.view.setting.Preference;
import net.telrero.common.config.ServerHost;

import retrofit.Call;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.http.GET;
import retrofit.http.Query;

public class BlockingSiteController extends AbstractBlockingController<DangerSite, Class<DangerSite>> {
    /**
     * The preference and both DAOs are resolved when the controller is constructed, so the
     * application's DAO session and tab manager must exist by then.
     */
    private final Preference.BooleanPreference malwareBlock = (Preference.BooleanPreference) BrowserApplication.getInstance().getTabManager().getPreference("Secure_Shield");
    private final SafeSiteDao safeSiteDao = BrowserApplication.getInstance().getDaoSession().getSafeSiteDao();
    private final DangerSiteDao dangerSiteDao = BrowserApplication.getInstance().getDaoSession().getDangerSiteDao();
    private CyradarBlocker cyradarBlocker = new CyradarBlocker();

    public BlockingSiteController(Context context) {
        super(context, DangerSite.class);
    }

    @Override
    protected AbstractDbLoader<DangerSite, Class<DangerSite>> getLoader(AbstractDbLoader.Callback callback) {
        return new BlockingSiteDbLoader(context, classType, callback);
    }

    @Override
    public String getMimeType() {
        return "text/html";
    }

    /**
     * Lines are appended without separators, so the page's line breaks are lost. On an
     * IOException, whatever was read so far is returned, which may be empty.
     */
    @Override
    public String getHtmlSource() {
        AssetManager assetManager = context.getAssets();
        String htmlFilePath = "malware.html";
        StringBuilder builer = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(assetManager.open(htmlFilePath)));
            String line;
            while ((line = reader.readLine()) != null) {
                builer.append(line);
            }
        } catch (IOException e) {
            Logger.log("Reading  from file '" + htmlFilePath + "' failed. : " + e);
        } finally {
            CommonUtils.closeQuietly(reader);
        }
        return builer.toString();
    }

    /**
     * The order of checks matters: every early false lets the URL load without any lookup or stats
     * update.
     */
    public boolean shouldBlock(String url, TabEntity tab) {
        if (!BrowserApplication.getInstance().getRemoteConfigManager().getBoolean("enable_secure_shield")) {
            return false;
        }

        // The internal home page is never checked.
        if ("yolo:home".equals(url)) {
            return false;
        }
        if (!(Boolean) malwareBlock.getValue()) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Logger.log("site " + url + " getDomainName " + UrlUtils.getDomainName(url));
        // Both the full URL and its domain are matched exactly. A safe-list hit wins even when the
        // danger table also holds that URL.
        boolean safe = safeSiteDao.queryBuilder().whereOr(SafeSiteDao.Properties.Url.eq(url), SafeSiteDao.Properties.Url.eq(UrlUtils.getDomainName(url))).count() != 0;
        if (safe) {
            return false;
        }
        boolean isDanger = dangerSiteDao.queryBuilder().whereOr(DangerSiteDao.Properties.Url.eq(url),
                DangerSiteDao.Properties.Url.eq(UrlUtils.getDomainName(url))).count() != 0;

        // Sites in neither table are let through while online checks are suspended. Otherwise they
        // are blocked and the tab starts an async check. With a null tab the URL is still blocked,
        // but no check is started.
        if (!isDanger) {
            if (cyradarBlocker.isBlock()) {
                return false;
            }
            // unknown sites are blocked while the online check runs
            if (tab != null) {
                tab.checkUrlAsync(url, "");
            }
            return true;

        }

        // The block is recorded before the rows are fetched. The query repeats the count above so
        // it can read the threat, and the first match is used.
        BrowserApplication.getInstance().getAppData().recordMalwareBlock();
        List<DangerSite> sites = dangerSiteDao.queryBuilder().whereOr(DangerSiteDao.Properties.Url.eq(url),
                DangerSiteDao.Properties.Url.eq(UrlUtils.getDomainName(url))).list();
        if (!CollectionUtils.isEmpty(sites)) {
            DangerSite site = sites.get(0);
            if (tab != null) {
                tab.loadUnSafeWarning(url, site.getThreat());
            }
            return true;
        }

        // Reached only if the matching rows disappear between the count and the list queries.
        return false;
    }

    /**
     * Records a malware block on every call, even when no row matches and null is returned. It
     * uses the same URL-or-domain match as shouldBlock.
     */
    public DangerSite getDangerSite(String url) {
        BrowserApplication.getInstance().getAppData().recordMalwareBlock();
        List<DangerSite> sites = dangerSiteDao.queryBuilder().whereOr(DangerSiteDao.Properties.Url.eq(url),
                DangerSiteDao.Properties.Url.eq(UrlUtils.getDomainName(url))).list();
        if (!CollectionUtils.isEmpty(sites)) {
            return sites.get(0);
        }
        return null;
    }

    @Override
    public boolean handleUrl(String url, TabEntity entity) {
        return shouldBlock(url, entity);
    }

    @Override
    public boolean handleUrlOnIntercept(String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrl(TabEntity entity, WebView view, String url) {
        return shouldBlock(url, entity);
    }

    /**
     * true starts CyradarBlocker's timed suspension of online checks. false ends the suspension at
     * once.
     */
    public void setCyradarBlock(boolean block) {
        if (block) {
            cyradarBlocker.block();
        } else {
            cyradarBlocker.disableBlock();
        }
    }

    /**
     * Both methods send GET /lookup/ with the url and referer as query parameters, and the
     * response is parsed into a CyradarObject by the Gson converter.
     */
    interface Cyradar {
        @GET("/lookup/")
        Call<CyradarObject> checkUrl(@Query("url") String url, @Query("referer") String referer);

        @GET("/lookup/")
        Call<CyradarObject> checkUrlAsync(@Query("url") String url, @Query("referer") String referer);
    }

    /**
     * checkUrl does the network call synchronously through execute, so it must not run on the
     * Android main thread. It returns the parsed body.
     */
    public static final class Builder {
        public static CyradarObject checkUrl(String url, String referer) throws java.io.IOException {
            Cyradar api = Service.createService(Cyradar.class, true);
            Call<CyradarObject> call = api.checkUrl(url, referer);
            return call.execute().body();
        }

        /**
         * Enqueues the lookup so it runs off the calling thread, and delivers the result or
         * failure through the given ResultCallback2.
         */
        public static void checkUrlAsync(String url, String referer, ResultCallback2<CyradarObject> callback) {
            Cyradar api = Service.createService(Cyradar.class, true);
            Call<CyradarObject> call = api.checkUrl(url, referer);
            call.enqueue(callback);
        }
    }

    /**
     * Keeps one OkHttpClient, one logging interceptor and one Retrofit.Builder in static fields,
     * shared by every service it creates.
     */
    static final class Service {
        private static final String ENDPOINT = "https://yolo.cyradar.com/";
        /**
         * Used in milliseconds for both connect and read timeouts, so each lookup gives up after
         * about one second at either stage.
         */
        private static final long TIMEOUT = 1000;
        private static OkHttpClient httpClient;
        private static HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        private static Retrofit.Builder builder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create());

        public static <S> S createService(Class<S> serviceClass) {
            return createService(serviceClass, ENDPOINT);
        }

        public static <S> S createService(Class<S> serviceClass, boolean isDebug) {
            return createService(serviceClass, ENDPOINT, isDebug);
        }

        public static <S> S createService(Class<S> serviceClass, String baseUrl) {
            return createService(serviceClass, baseUrl, false);
        }

        /**
         * The client is created on first use. Because the client is shared, the isDebug flag
         * switches body logging for every service built on it afterward. Removing the interceptor
         * before adding it keeps at most one copy in the list.
         */
        public static <S> S createService(Class<S> serviceClass, String baseUrl, boolean isDebug) {
            if (httpClient == null) {
                initialHttpClient();
            }
            if (isDebug) {
                httpClient.interceptors().remove(interceptor);
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClient.interceptors().add(interceptor);
            } else {
                httpClient.interceptors().remove(interceptor);
            }

            Retrofit retrofit = getRetrofit(baseUrl);
            S service = retrofit.create(serviceClass);
            return service;
        }

        private static void initialHttpClient() {
            try {
                httpClient = new OkHttpClient();
                httpClient.setConnectTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
                httpClient.setReadTimeout(TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Service.class.getSimpleName();
            }
        }

        /**
         * The shared builder is reused, and its base URL is overwritten on each call with the
         * value returned by ServerHost.resolve.
         */
        private static final Retrofit getRetrofit(String baseUrl) {
            return builder.baseUrl(ServerHost.resolve(baseUrl)).client(httpClient).build();
        }
    }
}
