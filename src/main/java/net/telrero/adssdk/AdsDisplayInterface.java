package net.telrero.adssdk;

import net.telrero.adssdk.model.AdsModel;

/**
 * Implemented by the popup view and by the loader's displayListener, and both receive every show
 * and hide.
 */
public interface AdsDisplayInterface<T extends AdsModel> {

    /**
     * called when the view object is shown
     * @param adsManager manager which current view object belongs to
     * @param adsModel ad data model
     */
    void onDisplay(AdsManager adsManager, T adsModel);

    /**
     * called when view object is hidden
     * @param adsManager manager which current view object belongs to
     * @param adsModel ad data model
     */
    void onHide(AdsManager adsManager, T adsModel);
}
