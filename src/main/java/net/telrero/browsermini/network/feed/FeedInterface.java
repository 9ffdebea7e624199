package net.telrero.browsermini.network.feed;

import net.telrero.browsermini.model.Site;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.model.TextLinkModel;
import net.telrero.browsermini.model.feed.Feed;
import net.telrero.browsermini.model.feed.FunnyData;
import net.telrero.browsermini.model.feed.VideoResponse;
import net.telrero.browsermini.network.DataEnvelope;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface FeedInterface {
    /**
     * Pages with limit and offset; the forfat argument is sent as the format parameter.
     */
    @GET("/common/webstore/breaking_news")
    Call<DataEnvelope<Feed>> getNews(@Query("format") String forfat, @Query("topic") String topic, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * These three calls share one endpoint, so the category the caller passes must match the
     * response type it expects.
     */
    @GET("/common/webstore/section")
    Call<VideoResponse> getVideoNews(@Query("category") String category, @Query("next") String next);

    @GET("/common/webstore/section")
    Call<FunnyData> getFunnyNews(@Query("category") String category);

    @GET("/common/webstore/section")
    Call<DataEnvelope<Site>> getSitesByCategory(@Query("category") String category);

    /**
     * The limit caps how many sites come back for the category.
     */
    @GET("/common/webstore/store/topsite")
    Call<DataEnvelope<Site>> getPopularSites(@Query("category") String category, @Query("limit") int limit);

    @GET("/common/webstore/store/fix_ads")
    Call<DataEnvelope<TextLinkModel>> getTextLinkAds();

    /**
     * Path values fill the URL segments and must be non-null; Retrofit leaves out null query
     * values.
     */
    @GET("/ads_campaign_api/campaign/{channel_id}/{sub_channel_id}")
    Call<DataEnvelope<Sponsored>> getSponsored(@Path("channel_id") String channelId,
                                               @Path("sub_channel_id") String subChannel,
                                               @Query("ref_id") String referenceId,
                                               @Query("product_id") String productId,
                                               @Query("brand") String brand,
                                               @Query("os_version") String osVersion,
                                               @Query("model") String model,
                                               @Query("utm_source") String utmSource,
                                               @Query("utm_campaign") String utmCampaign,
                                               @Query("utm_term") String utmTerm,
                                               @Query("utm_content") String utmContent,
                                               @Query("utm_medium") String utmMedium);
}
