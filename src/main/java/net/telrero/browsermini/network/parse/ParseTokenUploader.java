package net.telrero.browsermini.network.parse;

import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.DeviceTokenBody;

import net.telrero.common.config.ServerHost;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public final class ParseTokenUploader {
    /**
     * Send token to server, make call and forget, don't care about failures.
     *
     * @param token   device token
     * @param android device id
     */
    public static void sendToken(String token, String android) {
        // Builds a new Retrofit for each call but reuses ApiClient.httpClient, so its timeouts and
        // interceptors apply only after ApiClient.create has run.
        Retrofit parseRetrofit = new Retrofit.Builder().baseUrl(ServerHost.resolve("https://api.service.example/")).
                addConverterFactory(GsonConverterFactory.create())
                .client(ApiClient.httpClient)
                .build();

        parseRetrofit.create(ParseHttpInterface.class)
                .getToken(new DeviceTokenBody(token, android))
                .enqueue(new NoOpParseCallback());
    }

}
