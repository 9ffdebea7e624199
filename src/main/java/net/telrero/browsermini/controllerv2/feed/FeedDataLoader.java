/*
 * Gives each feed a loader that fetches it from the network, holds the last result in data and
 * mirrors it as JSON in SharedPreferences under its key. sync blocks on loadSync and, if that
 * returns null, may fall back to loadCache, which parses the stored JSON through parseFromPref; a
 * non-null result goes to saveData. getAndSyncIfNeed returns what is in memory and, only when that
 * is null, starts loadASync so the caller's callback gets the fresh result. Subclasses supply the
 * request, the cache parser and the defaultParam arguments used by sync(boolean); some override
 * saveData or sync to skip or replace that flow.
 */
package net.telrero.browsermini.controllerv2.feed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import de.greenrobot.dao.Property;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.PopularSite;
import net.telrero.browsermini.database.daomaster.PopularSiteDao;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SiteStore;
import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.TextLinkModel;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.browsermini.model.feed.VideoResponse;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.browsermini.network.DataEnvelope;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.feed.FeedInterface;
import net.telrero.browsermini.network.feed.SponsoredAdLoader;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelInfo;
import net.telrero.tracking.TrackingManager;

import retrofit.Call;
import retrofit.Response;

/**
 * Khi can lay feed nao thi truy cap qua class FeedDataProvider.
 * Them 1 feed bat ky phai them 1 Loader o day.
 * ------------
 * 1. Load data tu network
 * 2. Tu dong cache data vua load
 * 3. Load data tu cache.
 */

public abstract class FeedDataLoader<T, I extends ResultCallback2<?>> {

    /**
     * Preference key for this feed's JSON; FeedDataProvider also finds loaders by comparing
     * against it.
     */
    protected final String key;
    protected final Gson gson;
    protected final SharedPreferences preferences;
    /**
     * Arguments that sync(boolean) passes to loadSync; a subclass that never sets it makes
     * sync(boolean) pass a null array.
     */
    protected Object[] defaultParam;
    /**
     * Last loaded or cached value; null makes loadCache reread preferences and makes
     * getAndSyncIfNeed start a request.
     */
    protected T data;

    public FeedDataLoader(SharedPreferences preferences, String key, Gson gson) {
        this.preferences = preferences;
        this.key = key;
        this.gson = gson;
    }

    public String getKey() {
        return key;
    }

    /**
     * Lay data tu cache
     */
    protected T loadCache() {
        // Preferences are read only while nothing is in memory, so once data is set this returns
        // it without reparsing.
        if (data == null) {
            String dataFromCache = preferences.getString(key, null);
            Logger.log("dataFromCache " + dataFromCache);
            // A missing key (null) or an empty string leaves data null, so the caller gets null
            // and no parse is attempted.
            if (!TextUtils.isEmpty(dataFromCache)) {
                data = parseFromPref(dataFromCache);
            }
        }
        return data;
    }

    /**
     * Turns the stored JSON back into T; each implementation picks the concrete class Gson should
     * build.
     */
    protected abstract T parseFromPref(String dataFromCache);

    /**
     * Load data dong bo voi tham so mac dinh
     */
    public T sync(boolean loadCache) {
         // Uses getDefaultParams, e.g. {4, 0} for the news loaders, which asks for four items from
         // page 0.
         return sync(loadCache, getDefaultParams());
    }
    /**
     * Base version returns defaultParam unchanged, which may be null.
     */
    protected Object []getDefaultParams(){
        return defaultParam;
    }
    /**
     * Load data dong bo, neu loi thi lay tu cache
     */
    public T sync(boolean loadCacheIfFail, Object... params) {
        // Clearing data first makes a fallback loadCache reread preferences instead of returning
        // the previous in-memory value, and leaves data null if both network and cache fail.
        data = null;
        T myData = loadSync(params);
        //Neu load tu network loi thi load tu cache
        if (myData == null && loadCacheIfFail) {
            // loadCache also assigns data, so after a fallback the field holds the cached value;
            // it is not written back.
            myData = loadCache();
        } else {
            // Reached when the request succeeded or when loadCacheIfFail is false; in that failure
            // case data stays null and saveData skips the null.
            data = myData;
            saveData(data);
        }
        return myData;
    }

    /**
     * Save data vao cache
     */
    public void saveData(T myType) {
        // A null value is never written, so a failed load leaves the previous JSON in place for
        // later fallbacks.
        if (myType != null) {
            String s = gson.toJson(myType);
            // apply() commits in memory at once and writes to disk in the background, so a write
            // failure is not reported to the caller.
            preferences.edit().putString(key, s).apply();
        }
    }


    /**
     * Load data dong bo tu network
     */
    public abstract T loadSync(Object... params);

    /**
     * Tra ve data hien tai, neu chua co thi bat dau load bat dong bo
     */
    public T getAndSyncIfNeed(final I r, Object... params) {
        // None of the loadASync implementations here store their result in data, so until sync or
        // loadCache fills it, every call starts a new request and returns null.
        if (data == null) {
            loadASync(r, params);
        }
        return data;
    }

    /**
     * Enqueues the request; the result is delivered only to r, whose type must match the loader's
     * callback type I.
     */
    public abstract void loadASync(final I r, Object... params);

    /**
     * Response classes
     */
    static final class FeedResponse extends DataEnvelope<Feed> {
    }

    /**
     * Like FeedResponse, these concrete subclasses fix the type argument, so Gson can build
     * DataEnvelope<Site> and the others from a plain class token in parseFromPref.
     */
    static final class SiteResponse extends DataEnvelope<Site> {
    }

    static final class SponsoredResponse extends DataEnvelope<Sponsored> {
    }

    static final class TextLinkAdResponse extends DataEnvelope<TextLinkModel> {
    }

    /**
     * Text link ads feed
     */
    public static class TextLinkLoader extends FeedDataLoader<DataEnvelope<TextLinkModel>, DataCallback<TextLinkModel>> {

        /**
         * One null element: both request methods ignore params, so this only gives sync(boolean) a
         * non-null array.
         */
        public TextLinkLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.TEXTLINK, gson);
            defaultParam = new Object[]{null};
        }

        /**
         * With TextLink Loader don't need cache
         */
        @Override
        public void saveData(DataEnvelope<TextLinkModel> myType) {

        }

        @Override
        protected DataEnvelope<TextLinkModel> parseFromPref(String dataFromCache) {
            // Reached through a sync fallback; this loader's own saveData writes nothing, so JSON
            // is found only if it is already in preferences under TEXTLINK.
            return gson.fromJson(dataFromCache, TextLinkAdResponse.class);
        }

        @Override
        public DataEnvelope<TextLinkModel> loadSync(Object... params) {
            // The request takes no arguments; params are ignored.
            Call<DataEnvelope<TextLinkModel>> call = ApiClient.create(FeedInterface.class).getTextLinkAds();
            DataEnvelope<TextLinkModel> data = null;
            try {
                // An I/O or conversion failure is caught and returns null, which lets sync fall
                // back to the cache; Retrofit also returns a null body for an error status.
                data = call.execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(DataCallback<TextLinkModel> rDataCallback, Object... params) {
            ApiClient.create(FeedInterface.class).getTextLinkAds().enqueue(rDataCallback);
        }
    }


    /**
     * Fetches sponsored entries with device and channel details read from TrackingManager; like
     * TextLinkLoader, its saveData writes nothing to preferences.
     */
    public static class SponsoredLoader extends FeedDataLoader<DataEnvelope<Sponsored>, DataCallback<Sponsored>> {

        public SponsoredLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.SPONSORED, gson);
            defaultParam = new Object[]{null};
        }

        /**
         * With Sponsored Loader don't need cache
         */
        @Override
        public void saveData(DataEnvelope<Sponsored> myType) {

        }

        @Override
        protected DataEnvelope<Sponsored> parseFromPref(String dataFromCache) {
            return gson.fromJson(dataFromCache, SponsoredResponse.class);
        }

        @Override
        public DataEnvelope<Sponsored> loadSync(Object... params) {

            // All twelve query values come from the two objects read here and params are ignored;
            // these reads sit outside the try, so a failure here propagates instead of becoming
            // null.
            TrackingManager trackingManager = TrackingManager.getInstance(BrowserApplication.getInstance());
            ChannelInfo channelInfo = trackingManager.getAppConfig();
            AppConfig appConfig = trackingManager.getDeviceInfo();
            Call<DataEnvelope<Sponsored>> call = ApiClient.create(FeedInterface.class).getSponsored(channelInfo.channelId, channelInfo.subChannelId, appConfig.refId, appConfig.productId, appConfig.brand, appConfig.osVersion,
                    appConfig.model, channelInfo.source, channelInfo.campaign, channelInfo.term, channelInfo.content, channelInfo.medium);

            DataEnvelope<Sponsored> data = null;
            try {
                data = call.execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(final DataCallback<Sponsored> rDataCallback, Object... params) {
            // The async path goes through SponsoredAdLoader with the application instance instead
            // of the request built in loadSync, and ignores params.
            SponsoredAdLoader.loadSponsored(BrowserApplication.getInstance(), rDataCallback);
        }
    }

    /**
     * Serves the most-viewed sites from the local database and goes to the network only when the
     * database has none; its own sync replaces the base cache-and-save flow.
     */
    public static class PopularSiteLoader extends FeedDataLoader<List<PopularSite>, DataCallback<Site>> {

        public PopularSiteLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.POPPULAR_SITE, gson);
            defaultParam = new Object[]{null};
        }

        @Override
        public List<PopularSite> sync(boolean loadCacheIfFail, Object... params) {
            // Top ten rows by ViewCount, highest first; loadCacheIfFail and params are ignored and
            // preferences are neither read nor written.
            List<PopularSite> popularSites = BrowserApplication.getInstance().getDaoSession().getPopularSiteDao().queryBuilder().orderDesc(new Property[]{PopularSiteDao.Properties.ViewCount}).limit(10).list();
            Logger.log("popularSites "+popularSites.size());
            if (popularSites == null || CollectionUtils.isEmpty(popularSites)) {
                Call<DataEnvelope<Site>> courses = ApiClient.create(FeedInterface.class).getPopularSites("topsite", 10);
                try {
                    Response<DataEnvelope<Site>> s = courses.execute();
                    // A null body throws here and is caught below, leaving the empty query result
                    // as the answer.
                    List<Site> data = s.body().getData();
                    if (data != null) {
                        // The query found none (its empty list may be read-only), so the network
                        // results replace it.
                        popularSites = collapse(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // data is set even to an empty list, so getAndSyncIfNeed will not start a request
            // after this.
            data = popularSites;
            return data;
        }

        /**
         * Converts the sites, stores them and keeps at most 10 of them.
         */
        public static List<PopularSite> collapse(List<Site> data) {
            int size = data.size();
            List<PopularSite> sites = new ArrayList<>();

            for (int i = 0; i < size; i++) {
                sites.add(data.get(i).getPopularSite());
            }
            // The full converted list is saved before trimming, so storage may receive more sites
            // than the ten returned.
            SiteStore.save(sites);
            int siteCount = 10;
            int k = sites.size();
            if (k > siteCount) {
                // Removing index 10 until the size is 10 drops the tail: 15 sites lose indexes 10
                // to 14 in five removals and the first ten stay in order.
                while (siteCount < sites.size()) {
                    sites.remove(siteCount);
                }
            }
            return sites;
        }

        @Override
        protected List<PopularSite> parseFromPref(String dataFromCache) {
            // No preference cache for this feed; the overridden sync never calls loadCache, so
            // this is not reached from sync.
            return null;
        }

        @Override
        public List<PopularSite> loadSync(Object... params) {
            return null;
        }

        @Override
        public void loadASync(DataCallback<Site> rDataCallback, Object... params) {
            // The callback receives raw Site entries rather than the PopularSite list that sync
            // returns, and nothing is converted or stored on this path.
            ApiClient.create(FeedInterface.class).getPopularSites("topsite", 10).enqueue(rDataCallback);
        }
    }

    /**
     * Loads video news by page; params[0] is the next-page token as a String, null under the
     * default arguments.
     */
    public static class VideoFeedLoader extends FeedDataLoader<VideoResponse, ResultCallback2<VideoResponse>> {


        public VideoFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.VIDEO, gson);
            defaultParam = new Object[]{null};
        }

        @Override
        protected VideoResponse parseFromPref(String dataFromCache) {
            return gson.fromJson(dataFromCache, VideoResponse.class);
        }

        @Override
        public VideoResponse loadSync(Object... params) {
            // A non-String first argument throws ClassCastException here, before the try, so it
            // escapes sync instead of becoming null.
            String nextPage = (String) params[0];
            Call<VideoResponse> call = ApiClient.create(FeedInterface.class).getVideoNews("video", nextPage);
            VideoResponse data = null;
            try {
                Response<VideoResponse> response = call.execute();
                data = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(ResultCallback2<VideoResponse> rDataCallback, Object... params) {
            String nextPage = (String) params[0];
            ApiClient.create(FeedInterface.class).getVideoNews("video", nextPage).enqueue(rDataCallback);
        }
    }


    public static class FunnyFeedLoader extends FeedDataLoader<FunnyData, ResultCallback2<FunnyData>> {
        /**
         * No defaultParam is set, so sync(boolean) passes a null params array; loadSync never
         * reads params.
         */
        public FunnyFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.FUNNY, gson);

        }

        @Override
        protected FunnyData parseFromPref(String dataFromCache) {
            return gson.fromJson(dataFromCache, FunnyData.class);
        }

        @Override
        public FunnyData loadSync(Object... params) {
            Call<FunnyData> call = ApiClient.create(FeedInterface.class).getFunnyNews("funny");
            FunnyData data = null;
            try {
                Response<FunnyData> response = call.execute();
                data = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(ResultCallback2<FunnyData> rDataCallback, Object... params) {
            ApiClient.create(FeedInterface.class).getFunnyNews("funny").enqueue(rDataCallback);
        }
    }

    /**
     * Keeps the site-list parsing of EntertainmentSitesNewsFeedLoader under the NEWSITE key and
     * only changes the category to "news".
     */
    public static class NewSitesNewsFeedLoader extends  EntertainmentSitesNewsFeedLoader{
        public  NewSitesNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.NEWSITE, gson);
        }

        @Override
        public DataEnvelope<Site> loadSync(Object... params) {

            Call<DataEnvelope<Site>> call = ApiClient.create(FeedInterface.class).getSitesByCategory("news");
            DataEnvelope<Site> data = null;
            try {
                Response<DataEnvelope<Site>> response = call.execute();
                data = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(DataCallback<Site> rDataCallback, Object... params) {
            ApiClient.create(FeedInterface.class).getSitesByCategory("news").enqueue(rDataCallback);
        }
    }

    /**
     * Site list for the "entertainment" category; the three-argument constructor lets subclasses
     * keep this parsing and change only the key.
     */
    public static class EntertainmentSitesNewsFeedLoader extends FeedDataLoader<DataEnvelope<Site>, DataCallback<Site>> {

        public EntertainmentSitesNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            // No defaultParam here, so sync(boolean) passes a null params array, which both
            // request methods ignore.
            this(preferences, FeedDataProvider.ENTERTAINMENTSITENEWS, gson);
        }

        public EntertainmentSitesNewsFeedLoader(SharedPreferences preferences, String key, Gson gson) {
            super(preferences, key, gson);
        }

        @Override
        protected DataEnvelope<Site> parseFromPref(String dataFromCache) {
            return gson.fromJson(dataFromCache, SiteResponse.class);
        }

        @Override
        public DataEnvelope<Site> loadSync(Object... params) {

            Call<DataEnvelope<Site>> call = ApiClient.create(FeedInterface.class).getSitesByCategory("entertainment");
            DataEnvelope<Site> data = null;
            try {
                Response<DataEnvelope<Site>> response = call.execute();
                data = response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(DataCallback<Site> rDataCallback, Object... params) {
            ApiClient.create(FeedInterface.class).getSitesByCategory("entertainment").enqueue(rDataCallback);
        }
    }

    /**
     * Same request as BreakingNewsFeedLoader with news type "w", stored under WORLD with the
     * inherited {4, 0} defaults.
     */
    public static class WorldNewsFeedLoader extends BreakingNewsFeedLoader {


        public WorldNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.WORLD, gson);
        }

        @Override
        protected String getParams() {
            return "w";
        }

    }

    /**
     * Differs from the world loader only in its key and the news type "s".
     */
    public static class SportNewsFeedLoader extends BreakingNewsFeedLoader {


        public SportNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.SPORT, gson);
        }


        @Override
        protected String getParams() {
            return "s";
        }

    }

    public static class EntertainmentNewsFeedLoader extends BreakingNewsFeedLoader {


        public EntertainmentNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.ENTERTAINMENTNEWS, gson);
        }


        @Override
        protected String getParams() {
            return "e";
        }

    }

    public static class BussinessNewsFeedLoader extends BreakingNewsFeedLoader {


        public BussinessNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            super(preferences, FeedDataProvider.BUSSINESS, gson);
        }


        @Override
        protected String getParams() {
            return "b";
        }

    }

    /**
     * Base news loader: params are {count, page} as Integers, and each subclass changes only the
     * key and the getParams letter.
     */
    public static class BreakingNewsFeedLoader extends FeedDataLoader<DataEnvelope<Feed>, DataCallback<Feed>> {
        public BreakingNewsFeedLoader(SharedPreferences preferences, Gson gson) {
            this(preferences, FeedDataProvider.BREAKINGNEWS, gson);
        }

        public BreakingNewsFeedLoader(SharedPreferences preferences, String key, Gson gson) {
            super(preferences, key, gson);
            // Four items from page 0 by default; set in the key constructor so every subclass
            // inherits it.
            defaultParam = new Object[]{4, 0};
        }

        @Override
        protected DataEnvelope<Feed> parseFromPref(String dataFromCache) {
            return gson.fromJson(dataFromCache, FeedResponse.class);
        }


        /**
         * Returns the news type sent to the server
         */
        protected String getParams() {
            // Sent as the news type by this class; the four subclasses override it with "w", "s",
            // "e" and "b".
            return "n";
        }

        @Override
        public DataEnvelope<Feed> loadSync(Object... params) {
            String newsType = getParams();
            // These casts unbox Integers outside the try, so missing or non-int params throw out
            // of sync instead of returning null.
            int count = (int) params[0];
            int page = (int) params[1];
            Call<DataEnvelope<Feed>> call = ApiClient.create(FeedInterface.class).getNews("json", newsType, count, page);
            DataEnvelope<Feed> data = null;
            try {
                data = call.execute().body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return data;
        }

        @Override
        public void loadASync(DataCallback<Feed> rDataCallback, Object... params) {
            String newsType = getParams();
            // Same {count, page} layout as loadSync; callers of FeedDataProvider.loadASync must
            // supply both values.
            int count = (int) params[0];
            int page = (int) params[1];
            ApiClient.create(FeedInterface.class).getNews("json", newsType, count, page).enqueue(rDataCallback);
        }
    }
}
