package net.telrero.browsermini.controllerv2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

import net.telrero.browsermini.ads.AdMapping;
import net.telrero.browsermini.ads.AdProvider;
import net.telrero.browsermini.util.Logger;

/**
 * The app's remote switches and ad placements, read from Firebase Remote Config. Every key of an
 * app is named "<app>_<prefix>", e.g. "brwmini_admob_floating"; the defaults are AdMapping's ad
 * units, AdMob as the provider and the feature switches on.
 */
public class FireBaseRemoteConfigManager {

    /** How long fetched values stay fresh, in seconds. */
    private static final long CACHE_EXPIRATION = 12 * 60 * 60;

    private static final Map<String, FireBaseRemoteConfigManager> instances = new HashMap<>();

    private final String appName;
    private final FirebaseRemoteConfig remoteConfig;

    public FireBaseRemoteConfigManager(String appName) {
        this.appName = appName;
        remoteConfig = FirebaseRemoteConfig.getInstance();
        Map<String, Object> defaults = new HashMap<>();
        defaults.put(getRemoteKeyName("ad_provider"), AdProvider.AdMob.name());
        defaults.put("adblock", true);
        defaults.put("enable_secure_shield", true);
        AdMapping.configDefaultRemoteConfig(defaults, new RemoteKeyNameConvention() {
            @Override
            public String getRemoteKeyName(String prefix) {
                return FireBaseRemoteConfigManager.this.getRemoteKeyName(prefix);
            }
        });
        remoteConfig.setDefaults(defaults);
    }

    public static synchronized FireBaseRemoteConfigManager getInstance(String appName) {
        FireBaseRemoteConfigManager manager = instances.get(appName);
        if (manager == null) {
            manager = new FireBaseRemoteConfigManager(appName);
            instances.put(appName, manager);
        }
        return manager;
    }

    public String getRemoteKeyName(String prefix) {
        return appName + "_" + prefix;
    }

    /**
     * Asks the service for fresh values; until some arrive the defaults answer.
     */
    public void fetch() {
        if (!remoteConfig.fetch(CACHE_EXPIRATION)) {
            Logger.log("remote config not fetched, defaults in use");
        }
    }

    public boolean getBoolean(String key) {
        return remoteConfig.getBoolean(key);
    }

    /**
     * The network that serves ads; an unknown name falls back to AdMob.
     */
    public AdProvider getAdProvider() {
        String name = remoteConfig.getString(getRemoteKeyName("ad_provider"));
        for (AdProvider provider : AdProvider.values()) {
            if (provider.name().equalsIgnoreCase(name)) {
                return provider;
            }
        }
        return AdProvider.AdMob;
    }

    /**
     * The ad unit of each network for one placement (an AdMapping constant).
     */
    public AdInfo getAdInfo(String placement) {
        return new AdInfo(remoteConfig.getString(getRemoteKeyName("admob_") + placement),
                remoteConfig.getString(getRemoteKeyName("facebook_") + placement),
                remoteConfig.getString(getRemoteKeyName("adx_") + placement));
    }

    /**
     * Names a remote key from a prefix such as "admob_".
     */
    public interface RemoteKeyNameConvention {
        String getRemoteKeyName(String prefix);
    }

    /**
     * One placement's ad units: AdMob, Facebook Audience Network and ADX ("" when none).
     */
    public static class AdInfo {
        private final String admobAdUnitId;
        private final String facebookPlacementId;
        private final String adxAdUnitId;

        public AdInfo(String admobAdUnitId, String facebookPlacementId, String adxAdUnitId) {
            this.admobAdUnitId = admobAdUnitId;
            this.facebookPlacementId = facebookPlacementId;
            this.adxAdUnitId = adxAdUnitId;
        }

        public String getAdmobAdUnitId() {
            return admobAdUnitId;
        }

        public String getFacebookPlacementId() {
            return facebookPlacementId;
        }

        public String getAdxAdUnitId() {
            return adxAdUnitId;
        }
    }
}
