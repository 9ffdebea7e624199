package net.telrero.adssdk;

import retrofit.Call;

/**
 * Common entry point for ad loaders. Results arrive through AdsCallback.
 */
public interface AdsLoaderInterface {

    /**
     * start loading the ads of current ads loader
     * @return a retrofit Call object of the API call, or null when a cached ad was used
     */
    Call load();
}
