package net.telrero.adssdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.telrero.adssdk.model.AdsModel;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelManager;

/**
 * Holds the ad cache shared by all loaders, keyed by size, so each size holds at most one ad.
 */
public final class AdsManager {

    Map<AdsSize, AdsModel> adCache;
    private Context context;
    private LifecycleHelper lifecycleHelper;

    private static AdsManager instance;

    public static AdsManager getInstance() {
        return instance;
    }

    /**
     * Makes the one manager on first call; later calls keep it. The app calls this at start, before
     * any ad view or loader asks for the instance.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            AdsManager manager = new AdsManager();
            manager.context = context.getApplicationContext();
            manager.lifecycleHelper = new LifecycleHelper();
            manager.adCache = new HashMap<AdsSize, AdsModel>();
            instance = manager;
        }
    }

    public final LifecycleHelper getLifecycleHelper() {
        return lifecycleHelper;
    }

    /**
     * The config is fetched from ChannelManager again on every call.
     */
    public final AppConfig getConfig() {
        return ChannelManager.getInstance(this.context).getDeviceInfo();
    }

}
