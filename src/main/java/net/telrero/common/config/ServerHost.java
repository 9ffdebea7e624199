package net.telrero.common.config;

/**
 * The one setting for where the app's servers are. Every host that the code names stays the
 * default; when the system property {@value #PROPERTY} holds a base address (for example
 * http://127.0.0.1:8080), each URL built through {@link #resolve} keeps its path and query and
 * goes to that server instead.
 */
public final class ServerHost {

    public static final String PROPERTY = "telrero.server";

    private ServerHost() {
    }

    public static String resolve(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
