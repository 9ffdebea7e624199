package net.telrero.browsermini.network;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import net.telrero.browsermini.util.Logger;

/**
 * Asks the API for JSON and logs every call that does not succeed to the browser's log.
 */
final class ApiNetworkInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Accept", "application/json")
                .build();
        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            Logger.logError(request.method() + " " + request.urlString() + " -> " + response.code());
        }
        return response;
    }
}
