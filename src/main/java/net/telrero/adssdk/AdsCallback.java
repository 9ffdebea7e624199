package net.telrero.adssdk;

import net.telrero.adssdk.api.ApiException;
import net.telrero.adssdk.model.AdsModel;

public interface AdsCallback<T extends AdsModel, I extends BaseAdsLoader> {

    /**
     * called when receive ad response
     * @param adsManager current ad manager handling the request
     * @param adsSize current size of ad
     * @param ads model data object
     * @param loader current ads loader which handled successfully the request
     */
    void onAdResponse(AdsManager adsManager, AdsSize adsSize, AdsModel ads, I loader);

    /**
     * called when loading the ads fails
     * @param exception error thrown when execute ads loading
     */
    void onFailure(ApiException exception);

    /**
     * this method is called before {@link #onAdResponse(AdsManager, AdsSize, AdsModel, BaseAdsLoader)}
     * to check whether the ad to be display or not.
     * @param model ads model data
     * @return return true if the ad can display otherwise false
     */
    boolean shouldDisplay(T model);

    /**
     * Callback typed for interstitial models and their loader.
     */
    public interface InterstitialAdsCallback extends AdsCallback<AdsModel.AdsInterstitial, InterstitialAdsLoader> {
    }
}
