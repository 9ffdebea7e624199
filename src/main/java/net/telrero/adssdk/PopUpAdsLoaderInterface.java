package net.telrero.adssdk;

import android.view.View;

import java.lang.reflect.InvocationTargetException;

import net.telrero.adssdk.model.AdsModel;

/**
 * Loader that shows its ad in a popup. V must be a View that also receives display and hide
 * events.
 */
public interface PopUpAdsLoaderInterface<T extends AdsModel, V extends View & AdsDisplayInterface> extends AdsLoaderInterface {

    /**
     * dismiss the popup window ad object
     */
    void dismiss();

    /**
     * load a view object which will shows on popup
     * @param data a ad model of type {@link AdsModel} or type extend it
     * @return a view object to display on popup window
     */
    V loadViewObject(T data) throws InvocationTargetException, NoSuchMethodException, InstantiationException, IllegalAccessException;
}
