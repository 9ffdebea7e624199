package net.telrero.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * The tracking side of the app's API: the install record, first-run/start sessions, the push
 * token, ad click events, and the store's app page that the update check reads. Installs, first
 * runs and tokens are kept per device id for as long as the server runs; the store page shows
 * the version under data key "storeApps".
 */
final class TrackingEndpoints {

    private TrackingEndpoints() {
    }

    static void register(final BackendServer s) {
        final Map<String, Integer> installs = new ConcurrentHashMap<String, Integer>();
        final Map<String, Long> firstRuns = new ConcurrentHashMap<String, Long>();
        final Map<String, Integer> sessions = new ConcurrentHashMap<String, Integer>();
        final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
        final AtomicInteger installCount = new AtomicInteger();

        s.route("/common/channeling/install/info", call -> {
            Map<String, String> form = BackendServer.parseQuery(call.body);
            String deviceId = form.get("device_id");
            if (!"POST".equals(call.method) || deviceId == null || deviceId.isEmpty()) {
                return BackendServer.Reply.text(400, "text/plain", "device_id required");
            }
            Integer id = installs.get(deviceId);
            if (id == null) {
                id = installCount.incrementAndGet();
                installs.put(deviceId, id);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("install_id", id);
            reply.addProperty("device_id", deviceId);
            reply.addProperty("channel_id", form.get("channel_id"));
            return BackendServer.Reply.json(reply);
        });
        s.route("/common_tracking_api/", call -> {
            // /common_tracking_api/{product_id}/tracking_action
            if (!"POST".equals(call.method) || !call.path.endsWith("/tracking_action")) {
                return null;
            }
            JsonObject body = new JsonParser().parse(call.body).getAsJsonObject();
            String deviceId = ContentEndpoints.string(body, "device_id");
            String action = ContentEndpoints.string(body, "action");
            if (deviceId == null || action == null) {
                return BackendServer.Reply.text(400, "text/plain", "device_id and action required");
            }
            Long firstRun = firstRuns.get(deviceId);
            if (firstRun == null) {
                firstRun = System.currentTimeMillis();
                firstRuns.put(deviceId, firstRun);
            }
            JsonObject reply = new JsonObject();
            // The device's sessions are numbered: "<device_id>-1", "<device_id>-2" ...
            reply.addProperty("session_id", deviceId + "-" + sessions.merge(deviceId, 1, Integer::sum));
            reply.addProperty("first_run", firstRun);
            reply.addProperty("action", action);
            return BackendServer.Reply.json(reply);
        });
        s.route("/common/webstore/api/tracking/", call -> {
            JsonElement body = new JsonParser().parse(call.body);
            JsonObject token = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            String deviceId = ContentEndpoints.string(token, "device_id");
            String deviceToken = ContentEndpoints.string(token, "device_token");
            JsonObject reply = new JsonObject();
            reply.addProperty("status", deviceId != null && deviceToken != null);
            if (deviceId != null && deviceToken != null) {
                tokens.put(deviceId, deviceToken);
            }
            return BackendServer.Reply.json(reply);
        });
        s.route("/link/ad_click_track", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("status", call.query.containsKey("provider") && call.query.containsKey("action"));
            return BackendServer.Reply.json(reply);
        });
        s.route("/store/apps/details", call -> {
            JsonElement app = ContentEndpoints.obj(s, "storeApps").get(String.valueOf(call.query.get("id")));
            if (app == null) {
                return BackendServer.Reply.text(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>");
            }
            JsonObject info = app.getAsJsonObject();
            return BackendServer.Reply.text(200, "text/html; charset=utf-8", "<html><head><title>"
                    + ContentEndpoints.string(info, "name") + "</title></head><body><div class=\"details\">"
                    + "<div itemprop=\"name\">" + ContentEndpoints.string(info, "name") + "</div>"
                    + "<div itemprop=\"softwareVersion\">" + ContentEndpoints.string(info, "version") + "</div>"
                    + "</div></body></html>");
        });
    }
}
