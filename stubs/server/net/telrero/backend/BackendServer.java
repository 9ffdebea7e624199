package net.telrero.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.telrero.common.config.ServerHost;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's own servers and the outside services it calls (content API, ad server,
 * tracking, search suggestions, threat lookup, favicons, store pages). One JDK HTTP server on
 * 127.0.0.1 answers every endpoint from the data in backend-data.json and the request's
 * parameters; start() points the app at it through {@link ServerHost#PROPERTY}.
 */
public final class BackendServer {

    /** A request as the server saw it, for tests to inspect. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The request headers (names as the JDK server keeps them, e.g. "Range"). */
        public final com.sun.net.httpserver.Headers headers;

        Call(String method, String path, Map<String, String> query, String body,
             com.sun.net.httpserver.Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Requests are answered side by side (a slow download does not hold up the others).
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        Endpoints.register(this);
        server.start();
    }

    /** Starts a server and points the app's URLs at it. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            System.setProperty(ServerHost.PROPERTY, backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(ServerHost.PROPERTY);
        server.stop(0);
    }

    /** The data set the endpoints answer from; a test may change it before the app asks. */
    public JsonObject data() {
        return data;
    }

    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<Call>(calls);
        }
    }

    public List<Call> calls(String pathPrefix) {
        List<Call> found = new ArrayList<Call>();
        for (Call call : calls()) {
            if (call.path.startsWith(pathPrefix)) {
                found.add(call);
            }
        }
        return found;
    }

    /** What an endpoint does with one request. */
    public interface Handler {
        Reply handle(Call call) throws IOException;
    }

    /** A status, a content type and a body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<String, String>();
        int bytesPerSecond;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String contentType, String text) {
            return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        /** Sends the body at about this many bytes per second (0: at once). */
        public Reply paced(int bytesPerSecond) {
            this.bytesPerSecond = bytesPerSecond;
            return this;
        }
    }

    /** Routes every request under the path prefix to the handler (longest prefix wins). */
    public void route(String pathPrefix, final Handler handler) {
        server.createContext(pathPrefix, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        parseQuery(exchange.getRequestURI().getRawQuery()), readBody(exchange.getRequestBody()),
                        exchange.getRequestHeaders());
                calls.add(call);
                Reply reply;
                try {
                    reply = handler.handle(call);
                } catch (RuntimeException e) {
                    reply = Reply.text(500, "text/plain", String.valueOf(e));
                }
                if (reply == null) {
                    reply = Reply.text(404, "text/plain", "not found");
                }
                exchange.getResponseHeaders().set("Content-Type", reply.contentType);
                for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                    exchange.getResponseHeaders().set(h.getKey(), h.getValue());
                }
                boolean head = "HEAD".equals(exchange.getRequestMethod());
                exchange.sendResponseHeaders(reply.status, head ? -1 : reply.body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    if (!head && reply.bytesPerSecond > 0) {
                        int chunk = Math.max(1, reply.bytesPerSecond / 10);
                        for (int at = 0; at < reply.body.length; at += chunk) {
                            out.write(reply.body, at, Math.min(chunk, reply.body.length - at));
                            out.flush();
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                                return;
                            }
                        }
                    } else if (!head) {
                        out.write(reply.body);
                    }
                }
            }
        });
    }

    public static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                query.put(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                query.put(pair, "");
            }
        }
        return query;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
