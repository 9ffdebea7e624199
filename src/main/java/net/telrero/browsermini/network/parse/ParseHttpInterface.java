package net.telrero.browsermini.network.parse;

import net.telrero.browsermini.network.DeviceTokenBody;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.POST;

public interface ParseHttpInterface {

    /**
     * Despite the name, this posts the token; the response is read as an untyped Object.
     */
    @POST("/common/webstore/api/tracking/")
    Call<Object> getToken(@Body DeviceTokenBody deviceTokenBody);
}
