package net.telrero.adssdk;

import android.content.Context;

import net.telrero.adssdk.api.ApiException;
import net.telrero.adssdk.api.ResponseCallback;
import net.telrero.adssdk.model.AdsModel;

import retrofit.Call;

/**
 * a ad loader class which responsible for loading ads data
 * @param <T> a model data type extend {@link AdsModel}
 *           <p/> see {@link AdsModel.AdsInterstitial} for implementation example
 */
public abstract class BaseAdsLoader<T extends AdsModel> extends ResponseCallback implements AdsLoaderInterface {
    protected AdsManager manager;
    protected AdsSize adSize;
    protected Context context;
    protected AdsCallback callback;
    protected AdsDisplayInterface<T> displayListener;

    /**
     * Must start the request with this loader as its callback. Called only when no fresh cached ad
     * exists.
     */
    protected abstract Call createCall();

    public BaseAdsLoader(AdsManager adsManager, AdsSize adSize, Context context, AdsCallback callback, AdsDisplayInterface<T> displayListener) {
        this.manager = adsManager;
        this.adSize = adSize;
        this.context = context;
        this.callback = callback;
        this.displayListener = displayListener;
    }


    @SuppressWarnings("unchecked")
    @Override
    public Call load() {
        // Returns null when a cached ad is reused, otherwise the new Call. A cached ad is fresh
        // while timestamp + refreshFrame * 1000 is later than now, and refreshFrame -1 means never
        // reuse. Example: refreshFrame 30 and an ad cached 10 s ago is reused. The product is int
        // arithmetic, so refreshFrame must stay below 2147484.
        Call call = null;
        AdsModel ads = manager.adCache.get(adSize);

        boolean valid = false;
        if (ads != null) {
            int refreshFrame = ads.getAdZone().getRefreshFrame();
            if (refreshFrame != -1) {
                long now = System.currentTimeMillis();
                if ((ads.getTimeStamp() + refreshFrame * 1000) > now) {
                    valid = true;
                }
            }
        }
        if (valid) {
            ads = manager.adCache.get(adSize);
        } else {
            ads = null;
        }

        if (ads == null) {
            call = createCall();
        } else {
            // A fresh cached ad goes through handleModel as if it had just arrived, so the
            // callbacks fire synchronously inside load.
            handleModel((T) ads);
        }
        return call;
    }

    @SuppressWarnings("unchecked")
    protected void onSuccess(T ads) {
        // Without a callback nothing happens. onAdReady runs before onAdResponse, and both run
        // only when shouldDisplay returns true.
        if(callback != null) {
            if (callback.shouldDisplay(ads)) {
                onAdReady(manager, adSize, ads, this);
                callback.onAdResponse(manager, adSize, ads, this);
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onResponse(Object result) {
        // The result is cast to T without a check, so the service must return this loader's model
        // type.
        handleModel((T) result);
    }

    /**
     * called right before {@link AdsCallback#onAdResponse(AdsManager, AdsSize, AdsModel, BaseAdsLoader)},
     * only when the callback allows the ad to display
     * @param adsManager manager which current view object belongs to
     * @param adSize size of current ads block
     * @param ads ad model data
     * @param adsLoader current ads loader
     */
    protected void onAdReady(AdsManager adsManager, AdsSize adSize, T ads, BaseAdsLoader<T> adsLoader) {

    }

    @Override
    public final void onError(ApiException e) {
        // Errors go only to onFailure, and the cache is left unchanged.
        Logger.log("e " + e);
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    /**
     * Only ads whose status is true are cached and passed on, and they replace the previous ad for
     * that size. Other ads are dropped without any callback.
     */
    private void handleModel(T ads) {
        Logger.log("result " + ads);

        // valid ads campaign response
        if (ads.getStatus()) {
            // cache result key is ad size
            manager.adCache.put(adSize, ads);
            onSuccess(ads);
        }
    }
}
