/*
 * Loads a campaign ad for one zone code: when BaseAdsLoader.load finds no fresh cached ad for this
 * size, it calls createCall, which sends the device details, size and zone code to the campaign
 * endpoint and queues the request.
 */
package net.telrero.adssdk;

import android.content.Context;

import net.telrero.adssdk.api.ApiClient;
import net.telrero.adssdk.model.AdsModel;
import net.telrero.common.config.AppConfig;

import retrofit.Call;

public final class CampaignAdsLoader extends BaseAdsLoader<AdsModel> {

    private final String campaignId;

    public CampaignAdsLoader(AdsManager adsManager, AdsSize adSize, Context context, String campaignId, AdsCallback callback, AdsDisplayInterface<AdsModel> displayListener) {
        super(adsManager, adSize, context, callback, displayListener);
        this.campaignId = campaignId;
    }

    @Override
    protected final Call createCall() {
        AdsManager adsManager = this.manager;
        String campaignId = this.campaignId;
        AdsSize adSize = this.adSize;

        // Device fields are read from the channel config on each call; adSize.toString() sends the
        // enum constant name, such as FULL_BANNER, not its label.
        AppConfig appConfig = adsManager.getConfig();
        LoaderExcutor.LoaderInterface loaderInterface = ApiClient.createService(LoaderExcutor.LoaderInterface.class);
        Call<AdsModel> call = loaderInterface.loadCampaign(appConfig.channelId, appConfig.subChannelId, appConfig.refId,
                appConfig.model, appConfig.brand, appConfig.osVersion, appConfig.clientVersion, appConfig.productId, adSize.toString(), campaignId);

        // This loader is the callback, so the result comes back through BaseAdsLoader's onResponse
        // or onError, not through the returned Call.
        call.enqueue(this);
        return call;
    }
}
