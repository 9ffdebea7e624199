/*
 * Describes an HTTP request built through RequestBuilder: newBuilder fixes the response class, the
 * setters fill URL parts, accept and method, and build copies the builder's values into a new
 * Request. toUrl then joins the base url, path and query parameters into one string.
 */
package net.telrero.network.request;

import java.util.HashMap;
import java.util.Map;

public final class Request<R> {

    public Class<R> responseClass;

    public String baseUrl;

    public String path;

    public String contentType;

    public String accept;

    public HttpMethod method;

    /**
     * build copies the builder's maps into these fresh maps, so later changes to the builder don't
     * reach a built request.
     */
    public Map<String, String> headers = new HashMap<String, String>();

    public Map<String, String> queryParams = new HashMap<String, String>();

    private Request() {
    }

    public static <R> RequestBuilder<R> newBuilder(Class<R> responseClass) {
        return new RequestBuilder<R>(responseClass);
    }

    /**
     * baseUrl must be set, or the StringBuilder constructor throws. With baseUrl "host", path
     * "v1/x" and params {id=5, n=2}, the result is "host/v1/x?id=5&n=2", though the order follows
     * HashMap iteration; keys and values are appended without URL encoding.
     */
    public final String toUrl() {
        StringBuilder urlBuilder = new StringBuilder(this.baseUrl);
        urlBuilder.append("/").append(this.path);
        boolean paramHeader = true;
        for (Map.Entry<String, String> entry : this.queryParams.entrySet()) {
            if (paramHeader) {
                paramHeader = false;
                urlBuilder.append("?");
            } else {
                urlBuilder.append("&");
            }
            urlBuilder.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return urlBuilder.toString();
    }

    public static final class RequestBuilder<R> {
        Class<R> responseClass;

        private String baseUrl;

        private String path;

        private String accept;

        private String contentType;

        private HttpMethod method;

        /**
         * No builder method fills these maps; build copies whatever they hold.
         */
        Map<String, String> headers = new HashMap<String, String>();

        Map<String, String> queryParams = new HashMap<String, String>();


        /**
         * Accept and content type default to application/json; setAccept can change accept, while
         * contentType keeps this default.
         */
        private RequestBuilder(Class<R> responseClass) {
            this.responseClass = responseClass;
            this.accept = "application/json";
            this.contentType = "application/json";
        }

        public final RequestBuilder<R> setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public final RequestBuilder<R> setPath(String path) {
            this.path = path;
            return this;
        }

        public final RequestBuilder<R> setAccept(String accept) {
            this.accept = accept;
            return this;
        }

        public final RequestBuilder<R> setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        /**
         * Each call makes a new Request, so one builder can produce several requests with the same
         * values.
         */
        public final Request<R> build() {
            Request<R> request = new Request<R>();
            request.responseClass = responseClass;
            request.baseUrl = baseUrl;
            request.path = path;
            request.accept = accept;
            request.contentType = contentType;
            request.method = method;
            request.headers.putAll(headers);
            request.queryParams.putAll(queryParams);
            return request;
        }
    }
}
