/*
 * Creates Retrofit service proxies for the suggestion engines, sharing one OkHttp client and one
 * Gson-backed builder across every call.
 */
package net.telrero.browsermini.view.search.searchengine;

import com.squareup.okhttp.OkHttpClient;

import net.telrero.common.config.ServerHost;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public final class RetrofitServiceFactory {

    private static OkHttpClient httpClient = new OkHttpClient();

    private static Retrofit.Builder retrofitBuilder =
        new Retrofit.Builder()
            .baseUrl("https://suggestqueries.google.com/")
            .addConverterFactory(GsonConverterFactory.create());

    public static <S> S createService(Class<S> serviceClass, String urlBorder) {
        // Every call overwrites the shared builder's base URL with the value from
        // ServerHost.resolve, so the builder's initial URL never reaches a built service. Calls
        // from different threads mutate this same builder.
        Retrofit retrofit = retrofitBuilder.baseUrl(ServerHost.resolve(urlBorder)).client(httpClient).build();

        return retrofit.create(serviceClass);
    }
}
