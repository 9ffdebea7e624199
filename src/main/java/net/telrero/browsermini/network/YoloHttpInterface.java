package net.telrero.browsermini.network;

import java.util.Map;

import net.telrero.browsermini.model.Geo;
import net.telrero.browsermini.model.SettingApiUrl;
import net.telrero.browsermini.model.TopSiteResponse;

import retrofit.Call;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface YoloHttpInterface {
    /**
     * Both QueryMaps become URL query parameters, so the entries in headers are sent in the URL,
     * not as HTTP headers.
     */
    @GET("/common/webstore/store/default")
    Call<TopSiteResponse> getTopSite(@Query("product_version") String appVersion,
                                     @Query("product_id") String productId,
                                     @Query("ref_id") String refId, @QueryMap Map<String, String> localInfo, @QueryMap Map<String, String> headers);

    @GET("/common/home/v1/geo")
    Call<Geo> geo();

    /**
     * The versionCode argument is sent as version_name.
     */
    @GET("/common_config_api/config/production/")
    Call<SettingApiUrl> settingApiUrl(@Query("product_id") String productId,
                                      @Query("version_name") String versionCode);
}
