package net.telrero.browsermini.network;

import net.telrero.browsermini.network.error.EmptyDataException;
import net.telrero.browsermini.network.error.NetworkException;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public abstract class ResultCallback2<T> implements Callback<T> {
    @Override
    public void onResponse(Response<T> response, Retrofit retrofit) {
        // A non-2xx status or an empty body is reported as EmptyDataException, not as a transport
        // error.
        if (response == null || !response.isSuccess() || response.body() == null) {
            onFailure(new EmptyDataException());
        } else {
            onResponse(response.body());
        }
    }

    /**
     * Only transport errors are wrapped here; EmptyDataException already is a NetworkException and
     * goes to the abstract overload.
     */
    @Override
    public void onFailure(Throwable t) {
        onFailure(new NetworkException(t));
    }

    public abstract void onFailure(NetworkException error);

    public abstract void onResponse(T result);
}
