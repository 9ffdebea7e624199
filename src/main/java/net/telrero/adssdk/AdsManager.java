package net.telrero.adssdk;

import android.content.Context;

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
