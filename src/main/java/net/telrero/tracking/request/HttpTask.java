/*
 * Runs one HTTP exchange on a background thread and hands the parsed result to a callback on the
 * main thread. It waits for the configured delay, builds the request from the provider and
 * resolves its URL through ServerHost. For POST and PUT it writes the provider's body. It parses
 * the body of a 200 reply.
 */
package net.telrero.tracking.request;

import android.os.AsyncTask;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import net.telrero.common.config.ServerHost;
import net.telrero.common.util.IoUtils;
import net.telrero.network.request.BodyProvider;
import net.telrero.network.request.Request;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.request.ResponseParser;
import net.telrero.network.request.ResultCallback;

final class HttpTask extends AsyncTask<Void, Void, Object> {

    final BaseRequest owner;
    /**
     * Milliseconds to sleep before the request is built; the callers shown pass 4000 or 5000.
     */
    final long delay;

    final RequestProvider requestFactory;
    final BodyProvider bodyBuilder;
    final ResponseParser parser;
    final ResultCallback callback;

    HttpTask(BaseRequest owner, long delay, RequestProvider requestFactory, BodyProvider bodyBuilder, ResponseParser parser, ResultCallback callback) {
        this.owner = owner;
        this.delay = delay;

        this.requestFactory = requestFactory;
        this.bodyBuilder = bodyBuilder;
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    protected final Object doInBackground(Void... args) {
        return fetchResponse();
    }

    // Any failure yields a null result, which is never delivered to the callback
    private Object fetchResponse() {
        HttpURLConnection connection = null;
        Object result = null;
        try {
            // An interrupt during the sleep lands in the catch below and ends the task with no
            // result.
            Thread.sleep(delay);

            Request request = requestFactory.getRequest();

            URL url = new URL(ServerHost.resolve(request.toUrl()));
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(request.method.name());

            // Stays empty for methods other than POST and PUT, so the write step below is skipped.
            byte[] bytes = new byte[0];
            switch (request.method) {
                case POST:
                case PUT:
                    // The request's accept value is sent as the Content-Type, defaulting to JSON,
                    // so the install request posts as form-encoded.
                    connection.setRequestProperty("Content-Type", request.accept != null ? request.accept : "application/json");
                    connection.setRequestProperty("charset", "utf-8");

                    bytes = bodyBuilder.getBytes();
                    // An empty body, such as the one TrackingActionBody returns on a JSON error,
                    // gets no Content-Length and is not written in the second switch.
                    if (bytes.length > 0) {
                        connection.setRequestProperty("Content-Length", Integer.toString(bytes.length));
                    }
                    connection.setDoOutput(true);
                    break;
            }

            connection.setDoInput(true);

            // Headers and doOutput must be set before connect, since they can't change afterwards.
            connection.connect();

            switch (request.method) {
                case POST:
                case PUT:
                    if (bytes.length > 0) {
                        OutputStream outputStream = connection.getOutputStream();
                        try {
                            outputStream.write(bytes);
                        } finally {
                            IoUtils.closeQuietly(outputStream);
                        }
                    }
                    break;
            }

            // Only 200 is parsed; a 201 or 204 also leaves result null.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                // Without a parser the stream is closed unread and result stays null.
                if (parser != null) {
                    result = parser.parse(inputStream);
                } else {
                    IoUtils.closeQuietly(inputStream);
                }
            }
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                // disconnect runs on every path, including after an exception.
                connection.disconnect();
            }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(Object response) {
        if (callback != null) {
            if (response != null) {
                callback.onResult(response);
            }
        }
    }
}
