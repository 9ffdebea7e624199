/*
 * Builds Retrofit services that share one lazily created OkHttpClient with 30-second connect and
 * read timeouts and body-level logging. Requests go to the base URL resolved through ServerHost.
 * Responses are parsed with a Gson that sends AdsModel targets through AdsModelDeserializer.
 */
package net.telrero.adssdk.api;

import com.google.gson.GsonBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import net.telrero.adssdk.model.AdsModel;
import net.telrero.common.config.ServerHost;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;

public class ApiClient
{
  private static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
  /**
   * Shared across calls, so each createService call sets the base URL and client again before
   * building.
   */
  private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
  private static OkHttpClient sharedClient;
  
  public static <S> S createService(Class<S> serviceClass)
  {
    // The client is created on the first call only and reused by every later service.
    if (sharedClient == null) {
      try
      {
        sharedClient = new OkHttpClient();
        sharedClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        sharedClient.setReadTimeout(30L, TimeUnit.SECONDS);
      }
      catch (Exception exception)
      {
        ApiClient.class.getSimpleName();
      }
    }
    // Removing before adding keeps a single copy of the shared interceptor, however many services
    // are created.
    sharedClient.interceptors().remove(loggingInterceptor);
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    sharedClient.interceptors().add(loggingInterceptor);
    Retrofit.Builder builder = retrofitBuilder.baseUrl(ServerHost.resolve("https://api.adserver.example/")).client(sharedClient);
    GsonBuilder gsonBuilder = new GsonBuilder();
    // Any field or response declared as AdsModel is parsed by the custom deserializer, which picks
    // the concrete subtype.
    gsonBuilder.registerTypeAdapter(AdsModel.class, new AdsModelDeserializer());
    return builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build().create(serviceClass);
  }
}
