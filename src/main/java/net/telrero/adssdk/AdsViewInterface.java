package net.telrero.adssdk;

import net.telrero.adssdk.model.AdsModel;

/**
 * Contract for ad views: take the model, animate, and pass tracking urls to the given behavior.
 */
public interface AdsViewInterface {

    /**
     * perform animation on current view object
     */
    void animateAdsView();

    /**
     * set the ad data for current ad view object
     * @param adsModel data of the ad to store in ad object
     */
    void setAdsModel(AdsModel adsModel);

    /**
     * set the behavior to perform when a tracking url is received
     * @param trackingButtonBehavior behavior to perform on receiving the tracking url
     */
    void setTrackingButtonBehavior(TrackingButtonBehavior trackingButtonBehavior);
}
