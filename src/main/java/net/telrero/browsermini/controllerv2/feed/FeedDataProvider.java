/*
 * Builds one loader per feed constant, all sharing a private "feed" SharedPreferences file and one
 * Gson, and routes calls to them by key. Each lookup walks the map's values and compares getKey
 * with the requested key; because every loader is built with the same constant it is stored under,
 * a known key reaches exactly one loader and an unknown key reaches none. loadSync refreshes every
 * feed in turn on the calling thread.
 */
package net.telrero.browsermini.controllerv2.feed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import net.telrero.browsermini.network.ResultCallback2;

public class FeedDataProvider {
    private SharedPreferences pref;
    public static final String BREAKINGNEWS = "BREAKINGNEWS";
    public static final String ENTERTAINMENTNEWS = "ENTERTAINMENTNEWS";
    public static final String BUSSINESS = "BUSSINESS";
    public static final String SPORT= "SPORT";
    public static final String WORLD= "WORLD";
    public static final String ENTERTAINMENTSITENEWS= "ENTERTAINMENTSITENEWS";
    public static final String NEWSITE= "NEWSITE";
    public static final String FUNNY= "FUNNY";
    public static final String VIDEO= "VIDEO";
    public static final String POPPULAR_SITE= "POPPULAR_SITE";
    public static final String SPONSORED= "SPONSORED";
    public static final String TEXTLINK= "TEXTLINK";
    private final Gson gson;
    /**
     * Raw FeedDataLoader type: calls through it are unchecked, so the caller must pass a callback
     * and value that fit the chosen loader.
     */
    private Map<String,FeedDataLoader>dataProvider;
    public FeedDataProvider(Context context){
        pref =context.getSharedPreferences("feed",Context.MODE_PRIVATE);
        gson=new Gson();
        dataProvider=new HashMap<>();
        dataProvider.put(BREAKINGNEWS,new FeedDataLoader.BreakingNewsFeedLoader(pref,gson));
        dataProvider.put(BUSSINESS,new FeedDataLoader.BussinessNewsFeedLoader(pref,gson));
        dataProvider.put(ENTERTAINMENTNEWS,new FeedDataLoader.EntertainmentNewsFeedLoader(pref,gson));
        dataProvider.put(SPORT,new FeedDataLoader.SportNewsFeedLoader(pref,gson));
        dataProvider.put(WORLD,new FeedDataLoader.WorldNewsFeedLoader(pref,gson));
        dataProvider.put(ENTERTAINMENTSITENEWS,new FeedDataLoader.EntertainmentSitesNewsFeedLoader(pref,gson));
        dataProvider.put(NEWSITE,new FeedDataLoader.NewSitesNewsFeedLoader(pref,gson));
        dataProvider.put(FUNNY,new FeedDataLoader.FunnyFeedLoader(pref,gson));
        dataProvider.put(VIDEO,new FeedDataLoader.VideoFeedLoader(pref,gson));
        dataProvider.put(POPPULAR_SITE,new FeedDataLoader.PopularSiteLoader(pref,gson));
        dataProvider.put(SPONSORED,new FeedDataLoader.SponsoredLoader(pref,gson));
        dataProvider.put(TEXTLINK,new FeedDataLoader.TextLinkLoader(pref,gson));
    }
    /**
     * Each sync(true) blocks on the network and falls back to the cache; the order follows the
     * HashMap and is unspecified.
     */
    public void loadSync(){
        for(FeedDataLoader f:dataProvider.values()){
            f.sync(true);
        }
    }
    public void sync(String key){
        for(FeedDataLoader f:dataProvider.values()){
            if(f.getKey().equals(key)){
                f.sync(true);
            }
        }
    }

    public <T extends ResultCallback2<?>>void loadASync(String key,T r,Object...params){
        for(FeedDataLoader f:dataProvider.values()){
            if(f.getKey().equals(key)){
                f.loadASync(r,params);
            }
        }
    }

    /**
     * T is taken from the caller's assignment and not checked, so a mismatch shows up as a
     * ClassCastException where the result is used; an unknown key returns null without a request.
     */
    public< I extends ResultCallback2<?>,T> T getAndSyncIfNeed(String key, final I r, Object... params) {
        for(FeedDataLoader f:dataProvider.values()){
            if(f.getKey().equals(key)){
                return (T) f.getAndSyncIfNeed(r,params);
            }
        }
        return null;
    }

    /**
     * Goes through the loader's saveData, so nothing is written for SPONSORED, TEXTLINK or a null
     * value.
     */
    public <T> void save(String key, T o) {
        for(FeedDataLoader f:dataProvider.values()){
            if(f.getKey().equals(key)){
                f.saveData(o);
            }
        }
    }

}
