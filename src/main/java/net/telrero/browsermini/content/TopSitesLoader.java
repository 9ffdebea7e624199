/*
 * Loads the list of top sites on its own thread and reports to a listener on the main thread:
 * first a start notice, then the list. Sites already in the database are used when any exist.
 * Otherwise they are fetched from the server with channel and campaign parameters, stripped of
 * entries without a URL, numbered in order and saved. Paths that end normally append one extra
 * store site last. A null server response or an exception reports whatever sites holds at that
 * moment. The listener and sites fields are package-private because the two posted runnables read
 * them directly.
 */
package net.telrero.browsermini.content;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.database.daomaster.Site;
import net.telrero.browsermini.model.TopSiteResponse;
import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.YoloHttpInterface;
import net.telrero.browsermini.util.CollectionUtils;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.DeviceInfo;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.util.SitePositionComparator;
import net.telrero.common.config.ChannelInfo;
import net.telrero.tracking.TrackingManager;

public final class TopSitesLoader extends Thread {

    TopSitesCallback listener;
    private WeakReference<Context> contextRef;
    private Handler handler;
    List<Site> sites;

    public interface TopSitesCallback {

        void onLoadStarted();

        void onSitesLoaded(List<Site> sites);
    }

    @Override
    public final void run() {
        List<Site> siteList;
        super.run();
        this.handler.post(new LoadStartedRunnable(this));
        // Database rows come first, and only an empty table triggers the network fetch. Once a
        // server list has been saved, later loads do not ask the server again.
        this.sites = BrowserApplication.getInstance().getDaoSession().getSiteDao().queryBuilder().list();
        Logger.log("site " + this.sites.size());
        if (CollectionUtils.isEmpty(this.sites)) {
            try {
                Context context = this.contextRef.get();
                ChannelInfo config = TrackingManager.getInstance(context).getAppConfig();
                Map<String, String> queryParams = new HashMap();
                // Asks for at most 32 default sites, returned as JSON.
                queryParams.put("limit", "32");
                queryParams.put("default", "true");
                queryParams.put("format", "json");
                queryParams.put("launcher", "yes");
                YoloHttpInterface api = ApiClient.create(YoloHttpInterface.class);
                String versionName = CommonUtils.getAppVersionName(context);
                String deviceId = DeviceInfo.getDeviceId(context);
                Map<String, String> channelParams = new HashMap();
                // Missing channel fields are sent as empty strings instead of being left out of
                // the map.
                channelParams.put("channel_id", config.channelId == null ? "" : config.channelId);
                channelParams.put("sub_channel_id", config.subChannelId == null ? "" : config.subChannelId);
                channelParams.put("utm_campaign", config.campaign == null ? "" : config.campaign);
                channelParams.put("utm_content", config.content == null ? "" : config.content);
                channelParams.put("utm_medium", config.medium == null ? "" : config.medium);
                channelParams.put("utm_source", config.source == null ? "" : config.source);
                channelParams.put("utm_term", config.term == null ? "" : config.term);
                TopSiteResponse result = (TopSiteResponse) api.getTopSite(versionName, "net.telrero.browsermini", deviceId, channelParams, queryParams).execute().body();
                // A null body is reported as is: the listener gets the empty database list, with
                // no store site appended.
                if (result == null) {
                    notifyLoaded();
                } else {
                    sites = result.getTopSites();
                    if (CollectionUtils.isEmpty(sites)) {
                        // An empty or null server list still yields one entry, the store site at
                        // position 0.
                        this.sites = new ArrayList();
                        addStoreSite();
                        notifyLoaded();
                        return;
                    }
                    // Removing at index and stepping index back keeps the next element from being
                    // skipped. For example, with [a, no-URL, b], index 1 is removed, index returns
                    // to 1 and finds b, and size drops to 2.
                    int index = 0;
                    int size = sites.size();
                    while (index < size) {
                        if (sites.get(index).getUrl() == null) {
                            sites.remove(index);
                            index--;
                            size--;
                        }
                        index++;
                    }
                    Logger.log("site " + sites.size());
                    // Positions become the list indexes after filtering, 0 to n-1, so the saved
                    // order follows the server's order.
                    assignPositions(sites);
                    sortSites(sites);
                    // insertOrReplaceInTx overwrites a stored row with the same key instead of
                    // adding a second one, all in one transaction.
                    BrowserApplication.getInstance().getDaoSession().getSiteDao().insertOrReplaceInTx(sites);
                    // The store site is added after saving, so it never enters the database. Each
                    // later load from the database appends it again, exactly once.
                    addStoreSite();
                    notifyLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed fetch still posts a result, so the start notice is followed by a
                // completion.
                notifyLoaded();
            }
        } else {
            siteList = sites;
            // Stored sites are sorted by the comparator before the store site is appended at the
            // end.
            sortSites(siteList);
            addStoreSite();
            notifyLoaded();
        }
    }

    private static void assignPositions(List<Site> sites) {
        int index = 0;
        int N = sites.size();
        while (index < N) {
            sites.get(index).setPosition(index);
            index++;
        }
    }

    private static void sortSites(List<Site> sites) {
        Collections.sort(sites, new SitePositionComparator());
    }

    public TopSitesLoader(Context context, TopSitesCallback listener) {
        this.listener = listener;
        this.contextRef = new WeakReference(context);
        // The handler is bound to the main looper here, so both notifications run on the main
        // thread whichever thread starts the loader.
        this.handler = new Handler(Looper.getMainLooper());
    }

    private void addStoreSite() {
        Site site = new Site();
        site.setUrl("http://api.browser.example/common/webstore/store");
        // The store site takes the current size as its position, one past the last site. For
        // example, ten sites at positions 0 to 9 give it position 10.
        site.setPosition(this.sites.size());
        this.sites.add(site);
    }

    private void notifyLoaded() {
        this.handler.post(new LoadResultRunnable(this));
    }
}
