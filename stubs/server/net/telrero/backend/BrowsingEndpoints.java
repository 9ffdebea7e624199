package net.telrero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * The outside services the browser core calls: search suggestions in each engine's format
 * (Google and Bing /complete/search and /osjson.aspx, Yahoo /sg/, DuckDuckGo /?format=json), the
 * threat lookup (/lookup/) and the favicon service (/s2/favicons). Suggestions are the phrases
 * of the data key "searchSuggestions" that start with the typed text; the threat lookup answers
 * from the hosts listed under "threats"; a favicon is a square whose colour comes from the
 * domain.
 */
final class BrowsingEndpoints {

    /** Suggestions an engine answers when it is not told how many. */
    static final int DEFAULT_SUGGESTIONS = 8;

    private BrowsingEndpoints() {
    }

    static void register(final BackendServer s) {
        // Google (client=firefox) and Bing (osjson) answer ["query", ["suggestion", ...]].
        s.route("/complete/search", call -> arrayReply(s, call.query.get("q"), DEFAULT_SUGGESTIONS));
        s.route("/osjson.aspx", call -> arrayReply(s, call.query.get("query"), DEFAULT_SUGGESTIONS));
        s.route("/sg/", call -> {
            JsonArray results = new JsonArray();
            for (JsonElement phrase : suggestions(s, call.query.get("command"), intParam(call.query.get("nresults")))) {
                JsonObject key = new JsonObject();
                key.add("key", phrase);
                results.add(key);
            }
            JsonObject gossip = new JsonObject();
            gossip.add("results", results);
            JsonObject reply = new JsonObject();
            reply.add("gossip", gossip);
            return BackendServer.Reply.json(reply);
        });
        s.route("/lookup/", call -> BackendServer.Reply.json(lookup(s, call.query.get("url"))));
        s.route("/s2/favicons", call -> favicon(call.query.get("domain_url")));
        // DuckDuckGo's instant answers sit at the root; anything else there is not found.
        s.route("/", call -> {
            if (!"/".equals(call.path) || !call.query.containsKey("q") || !"json".equals(call.query.get("format"))) {
                return null;
            }
            JsonArray topics = new JsonArray();
            for (JsonElement phrase : suggestions(s, call.query.get("q"), DEFAULT_SUGGESTIONS)) {
                JsonObject topic = new JsonObject();
                topic.add("Text", phrase);
                topics.add(topic);
            }
            JsonObject reply = new JsonObject();
            reply.add("RelatedTopics", topics);
            reply.add("Results", new JsonArray());
            return BackendServer.Reply.json(reply);
        });
    }

    private static BackendServer.Reply arrayReply(BackendServer s, String query, int limit) {
        JsonArray reply = new JsonArray();
        reply.add(query == null ? "" : query);
        reply.add(suggestions(s, query, limit));
        return BackendServer.Reply.json(reply);
    }

    /** The stored phrases that start with the query (ignoring case and outer spaces). */
    static JsonArray suggestions(BackendServer s, String query, int limit) {
        JsonArray found = new JsonArray();
        if (query == null || query.trim().isEmpty()) {
            return found;
        }
        String prefix = query.trim().toLowerCase(Locale.ROOT);
        JsonArray phrases = s.data().getAsJsonArray("searchSuggestions");
        if (phrases == null) {
            return found;
        }
        for (JsonElement phrase : phrases) {
            if (found.size() >= limit) {
                break;
            }
            if (phrase.getAsString().toLowerCase(Locale.ROOT).startsWith(prefix)) {
                found.add(phrase);
            }
        }
        return found;
    }

    /**
     * The verdict for a URL: "danger" with the listed threat when its host (or a parent domain of
     * it) is listed under "threats", else "safe" with no threat.
     */
    static JsonObject lookup(BackendServer s, String url) {
        JsonObject verdict = new JsonObject();
        verdict.addProperty("uri", url);
        JsonArray threat = new JsonArray();
        String conclusion = "safe";
        String host = host(url);
        JsonArray threats = s.data().getAsJsonArray("threats");
        if (host != null && threats != null) {
            for (JsonElement item : threats) {
                JsonObject listed = item.getAsJsonObject();
                String listedHost = listed.get("host").getAsString().toLowerCase(Locale.ROOT);
                if (host.equals(listedHost) || host.endsWith("." + listedHost)) {
                    conclusion = "danger";
                    threat.add(listed.get("threat"));
                    break;
                }
            }
        }
        verdict.addProperty("conclusion", conclusion);
        verdict.add("threat", threat);
        return verdict;
    }

    private static String host(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            String host = new URI(url.contains("://") ? url : "http://" + url).getHost();
            return host == null ? null : host.toLowerCase(Locale.ROOT);
        } catch (java.net.URISyntaxException e) {
            return null;
        }
    }

    /** A 16 x 16 PNG filled with a colour taken from the domain's host. */
    static BackendServer.Reply favicon(String domainUrl) throws IOException {
        String host = host(domainUrl);
        int rgb = (host == null ? 0 : host.hashCode()) & 0xFFFFFF;
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new BackendServer.Reply(200, "image/png", png.toByteArray());
    }

    private static int intParam(String value) {
        try {
            return value == null ? DEFAULT_SUGGESTIONS : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return DEFAULT_SUGGESTIONS;
        }
    }
}
