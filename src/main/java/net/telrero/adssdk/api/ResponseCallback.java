/*
 * Adapts Retrofit's callback to a body-or-error pair. Transport failures are wrapped in
 * ApiException.
 */
package net.telrero.adssdk.api;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Routes each request outcome to exactly one of onResponse(T) or onError.
 */
public abstract class ResponseCallback<T>
  implements Callback<T>
{
  public abstract void onError(ApiException exception);
  
  public abstract void onResponse(T body);
  
  @Override
  public void onFailure(Throwable throwable)
  {
    onError(new ApiException(throwable));
  }
  
  @Override
  public void onResponse(Response<T> response, Retrofit retrofit)
  {
    // A missing, unsuccessful or bodiless response all become EmptyDataException, so onResponse(T)
    // never receives null.
    if ((response != null) && (response.isSuccess()) && (response.body() != null))
    {
      onResponse(response.body());
      return;
    }
    onError(new EmptyDataException());
  }
}
