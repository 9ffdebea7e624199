package net.telrero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * The content API of the browser (https://api.service.example/): top sites, popular sites, news,
 * sections (news/entertainment sites, funny, video), text links, sponsored apps, geo and the
 * product settings. Every answer is computed from the data keys "topSites", "sections",
 * "funnyImages", "videos", "news", "textLinks", "sponsored", "geo", "productConfig" and
 * "adNetworkRate", with the request's category, topic, limit, offset, next and channel applied.
 * The pictures they name (icons, logos, news and video images) sit on the content CDN; this
 * server stands in for it too, so each answer names them under its own "/cdn/", where each is
 * a PNG in a colour computed from its path.
 */
final class ContentEndpoints {

    /** The host of the content's pictures in the data. */
    static final String CDN = "https://cdn.service.example/";

    /** Videos per page of the video section; "next" is the offset of the following page. */
    static final int VIDEO_PAGE = 4;

    private ContentEndpoints() {
    }

    static void register(final BackendServer s) {
        s.route("/common/webstore/store/default", call -> {
            JsonArray sites = sorted(array(s, "topSites"), "position");
            JsonObject reply = new JsonObject();
            reply.add("country", obj(s, "geo").get("country_code"));
            reply.add("objects", page(sites, 0, intParam(call.query, "limit", sites.size())));
            return BackendServer.Reply.json(pictures(s, reply));
        });
        s.route("/common/webstore/store/topsite", call -> {
            JsonArray sites = section(s, call.query.get("category"));
            return envelope(s, page(sites, 0, intParam(call.query, "limit", sites.size())));
        });
        s.route("/common/webstore/store/fix_ads", call -> envelope(s, array(s, "textLinks")));
        s.route("/common/webstore/breaking_news", call -> {
            String topic = call.query.containsKey("topic") ? call.query.get("topic") : "n";
            JsonArray news = new JsonArray();
            for (JsonElement item : sorted(array(s, "news"), "updated")) {
                if (topic.equals(string(item.getAsJsonObject(), "topic"))) {
                    news.add(item);
                }
            }
            // Newest first.
            return envelope(s, page(reversed(news), intParam(call.query, "offset", 0), intParam(call.query, "limit", 4)));
        });
        s.route("/common/webstore/section", call -> {
            String category = call.query.get("category");
            if ("video".equals(category)) {
                JsonArray videos = array(s, "videos");
                int offset = intParam(call.query, "next", 0);
                JsonObject reply = new JsonObject();
                reply.add("item", page(videos, offset, VIDEO_PAGE));
                if (offset + VIDEO_PAGE < videos.size()) {
                    reply.addProperty("next", String.valueOf(offset + VIDEO_PAGE));
                }
                return BackendServer.Reply.json(pictures(s, reply));
            }
            JsonObject reply = new JsonObject();
            reply.add("data", section(s, category));
            if ("funny".equals(category)) {
                reply.add("image", array(s, "funnyImages"));
            }
            return BackendServer.Reply.json(pictures(s, reply));
        });
        s.route("/ads_campaign_api/campaign/", call -> {
            // /ads_campaign_api/campaign/{channel_id}/{sub_channel_id}
            String[] parts = call.path.substring("/ads_campaign_api/campaign/".length()).split("/");
            String channel = parts.length > 0 ? parts[0] : "";
            JsonArray apps = new JsonArray();
            for (JsonElement item : array(s, "sponsored")) {
                JsonArray channels = item.getAsJsonObject().getAsJsonArray("channels");
                if (channels == null || contains(channels, channel)) {
                    apps.add(item);
                }
            }
            return envelope(s, apps);
        });
        s.route("/common/home/v1/geo", call -> BackendServer.Reply.json(obj(s, "geo")));
        s.route("/common_config_api/config/production/", call -> {
            JsonElement config = obj(s, "productConfig").get(String.valueOf(call.query.get("product_id")));
            JsonObject reply = new JsonObject();
            reply.addProperty("status", config != null);
            if (config != null) {
                reply.add("data", config);
            }
            return BackendServer.Reply.json(reply);
        });
        s.route("/common_config_api/ads_network_rate/", call -> BackendServer.Reply.json(obj(s, "adNetworkRate")));
        s.route("/cdn/", call -> new BackendServer.Reply(200, "image/png",
                AdsEndpoints.png(96, 96, 0xFF000000 | (call.path.hashCode() & 0xFFFFFF))));
    }

    static BackendServer.Reply envelope(BackendServer s, JsonArray data) {
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return BackendServer.Reply.json(pictures(s, reply));
    }

    /** A copy of the answer whose picture links on the CDN point at this server's "/cdn/". */
    static JsonElement pictures(BackendServer s, JsonElement answer) {
        if (answer.isJsonPrimitive() && answer.getAsJsonPrimitive().isString()
                && answer.getAsString().startsWith(CDN)) {
            return new JsonPrimitive(s.url() + "/cdn/" + answer.getAsString().substring(CDN.length()));
        }
        if (answer.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : answer.getAsJsonArray()) {
                copy.add(pictures(s, item));
            }
            return copy;
        }
        if (answer.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> field : answer.getAsJsonObject().entrySet()) {
                copy.add(field.getKey(), pictures(s, field.getValue()));
            }
            return copy;
        }
        return answer;
    }

    static JsonArray array(BackendServer s, String key) {
        JsonArray array = s.data().getAsJsonArray(key);
        return array == null ? new JsonArray() : array;
    }

    static JsonObject obj(BackendServer s, String key) {
        JsonObject object = s.data().getAsJsonObject(key);
        return object == null ? new JsonObject() : object;
    }

    static JsonArray section(BackendServer s, String category) {
        JsonElement sites = obj(s, "sections").get(String.valueOf(category));
        return sites == null ? new JsonArray() : sites.getAsJsonArray();
    }

    static JsonArray page(JsonArray items, int offset, int limit) {
        JsonArray page = new JsonArray();
        for (int i = Math.max(offset, 0); i < items.size() && page.size() < limit; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    static int intParam(Map<String, String> query, String name, int fallback) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The items ordered by a numeric field, ascending. */
    private static JsonArray sorted(JsonArray items, final String field) {
        List<JsonElement> list = asList(items);
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Long.compare(number(a, field), number(b, field));
            }
        });
        JsonArray result = new JsonArray();
        for (JsonElement element : list) {
            result.add(element);
        }
        return result;
    }

    private static long number(JsonElement item, String field) {
        JsonElement value = item.getAsJsonObject().get(field);
        return value == null ? 0 : value.getAsLong();
    }

    private static List<JsonElement> asList(JsonArray items) {
        List<JsonElement> list = new ArrayList<JsonElement>();
        for (JsonElement element : items) {
            list.add(element);
        }
        return list;
    }

    private static JsonArray reversed(JsonArray items) {
        JsonArray result = new JsonArray();
        for (int i = items.size() - 1; i >= 0; i--) {
            result.add(items.get(i));
        }
        return result;
    }
}
