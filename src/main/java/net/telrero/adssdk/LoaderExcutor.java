/*
 * Declares the Retrofit endpoints the ad loaders call; ApiClient.createService builds an
 * implementation of the nested interface, and each method returns a Call that the loader enqueues
 * itself.
 */
package net.telrero.adssdk;

import net.telrero.adssdk.model.AdsModel;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public final class LoaderExcutor {
    interface LoaderInterface {
        /**
         * The resolution fills the path segment and the product id is sent as client_id; the body
         * is parsed into AdsInterstitial.
         */
        @GET("/common/webstore/ads/rich_ad/campaign_full/{resolution}")
        Call<AdsModel.AdsInterstitial> loadInterstitial(
                @Path("resolution") String resolution,
                @Query("client_id") String clientId
        );

        /**
         * Channel and sub-channel ids fill the path; the other values become query parameters,
         * with the size name as ad_size and the campaign id as ad_zone_code.
         */
        @GET("/ads_campaign_api/ad_entities/{channel_id}/{sub_channel_id}")
        Call<AdsModel> loadCampaign(
                @Path("channel_id") String channelId,
                @Path("sub_channel_id") String subChannelId,
                @Query("ref_id") String ref_id,
                @Query("model") String model,
                @Query("brand") String brand,
                @Query("os_version") String os_version,
                @Query("client_version") String client_version,
                @Query("product_id") String product_id,
                @Query("ad_size") String ad_size,
                @Query("ad_zone_code") String ad_zone_code
        );
    }

}
