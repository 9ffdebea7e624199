package net.telrero.browsermini.network;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import net.telrero.common.config.ServerHost;

import retrofit.BaseUrl;
import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ApiClient {
    /**
     * Shared HTTP client, also used by the token uploader.
     */
    public static OkHttpClient httpClient = new OkHttpClient();
    private static Retrofit retrofit = null;
    /**
     * Resolved on every request, so the server-host setting applies to a client built before it.
     */
    private static final BaseUrl API_URL = new BaseUrl() {
        @Override
        public HttpUrl url() {
            return HttpUrl.parse(ServerHost.resolve("https://api.service.example/"));
        }
    };
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(API_URL).
            addConverterFactory(GsonConverterFactory.create());

    private static final Interceptor networkInterceptor = new ApiNetworkInterceptor();

    public static <S> S create(Class<S> serviceClass) {
        // Timeouts and interceptors reach the shared client only on the first create, so other
        // users of httpClient get the defaults until then.
        if (retrofit == null) {
            try {
                httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
                httpClient.setReadTimeout(30, TimeUnit.SECONDS);
                httpClient.networkInterceptors().add(networkInterceptor);
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                // BODY level logs the full request and response bodies of every call on the shared
                // client.
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                httpClient.interceptors().add(loggingInterceptor);
                retrofit = retrofitBuilder.client(httpClient).build();
            } catch (Exception e) {
                ApiClient.class.getSimpleName();
            }
        }
        return retrofit.create(serviceClass);
    }
}
