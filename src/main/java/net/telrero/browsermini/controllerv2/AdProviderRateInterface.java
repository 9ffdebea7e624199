/*
 * Declares a Retrofit GET endpoint that fetches the ad network rate configuration, passing
 * channel, sub-channel, product and client version as query parameters.
 */
package net.telrero.browsermini.controllerv2;

import net.telrero.browsermini.model.AdProviderRate;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

interface AdProviderRateInterface {

    /**
     * The returned Call has not run yet; the caller must execute or enqueue it.
     */
    @GET("/common_config_api/ads_network_rate/")
    Call<AdProviderRate> getAdProviderRate(@Query("channel_id") String channelId,
                                           @Query("sub_channel_id") String subChannelId,
                                           @Query("product_id") String productId,
                                           @Query("client_version") String clientVersion);
}
