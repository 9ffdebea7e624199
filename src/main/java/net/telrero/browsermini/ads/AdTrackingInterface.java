/*
 * Declares the Retrofit endpoint that reports an ad action as a GET to /link/ad_click_track. It
 * sends provider, device, product, channel, sub-channel, client version and action as query
 * parameters.
 */
package net.telrero.browsermini.ads;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;

interface AdTrackingInterface {

    @GET("/link/ad_click_track")
    public Call<Object> sendAdTracking(
            @Query("provider") String provider,
            @Query("device_id") String deviceId,
            @Query("product_id") String productId,
            @Query("channel_id") String channelId,
            @Query("sub_channel_id") String subChannelId,
            @Query("client_version") String clientVersion,
            @Query("action") String action
            );
}
