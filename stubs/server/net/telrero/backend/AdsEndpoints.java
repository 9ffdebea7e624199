package net.telrero.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * The app's own ad server (ad SDK): app-promotion entities per zone, rich interstitials per
 * screen resolution and their pages, the install button's redirect chain that ends at the store
 * link, and the apps' icons and banners. Everything comes from data key "ads": "apps" (the
 * promoted apps), "zones" (code, refresh frame, cycle period, the apps it promotes in order) and
 * "rich" (interstitials with the resolutions they fit, "*" for any).
 */
final class AdsEndpoints {

    private AdsEndpoints() {
    }

    static void register(final BackendServer s) {
        // /ads_campaign_api/ad_entities/{channel_id}/{sub_channel_id}?ad_size&ad_zone_code...
        s.route("/ads_campaign_api/ad_entities/", call -> {
            String[] parts = call.path.substring("/ads_campaign_api/ad_entities/".length()).split("/");
            if (parts.length < 2) {
                return null;
            }
            String channel = parts[0];
            String subChannel = parts[1];
            JsonObject zone = find(ads(s).getAsJsonArray("zones"), "code", call.query.get("ad_zone_code"));
            JsonObject reply = new JsonObject();
            reply.addProperty("channel_id", channel);
            reply.addProperty("sub_channel_id", subChannel);
            JsonObject format = new JsonObject();
            format.addProperty("name", "app_promotion");
            reply.add("ad_format", format);
            reply.addProperty("time_stamp", System.currentTimeMillis());
            JsonArray apps = new JsonArray();
            if (zone != null) {
                JsonObject adZone = new JsonObject();
                adZone.addProperty("code", zone.get("code").getAsString());
                adZone.addProperty("refresh_frame", zone.get("refresh_frame").getAsInt());
                reply.add("ad_zone", adZone);
                String query = "zone=" + enc(zone.get("code").getAsString()) + "&channel_id=" + enc(channel)
                        + "&sub_channel_id=" + enc(subChannel);
                for (JsonElement packageName : zone.getAsJsonArray("apps")) {
                    JsonObject app = app(s, packageName.getAsString());
                    if (app != null) {
                        app = app.deepCopy();
                        String pkg = packageName.getAsString();
                        app.addProperty("icon", s.url() + "/ads/image/" + pkg + "/icon.png");
                        app.addProperty("banner", s.url() + "/ads/image/" + pkg + "/banner.png");
                        app.addProperty("tracking_url", s.url() + "/link/ad_click/" + pkg + "?" + query);
                        apps.add(app);
                    }
                }
                JsonObject data = new JsonObject();
                data.add("apps", apps);
                data.addProperty("cycle_period", zone.get("cycle_period").getAsString());
                reply.add("data", data);
            }
            reply.addProperty("status", apps.size() > 0);
            return BackendServer.Reply.json(reply);
        });
        // /common/webstore/ads/rich_ad/campaign_full/{resolution}?client_id= and .../page/{id}
        s.route("/common/webstore/ads/rich_ad/", call -> {
            String rest = call.path.substring("/common/webstore/ads/rich_ad/".length());
            String clientId = call.query.get("client_id");
            if (rest.startsWith("campaign_full/")) {
                JsonObject rich = richFor(s, rest.substring("campaign_full/".length()));
                JsonObject reply = new JsonObject();
                reply.addProperty("status", rich != null);
                JsonObject adZone = new JsonObject();
                adZone.addProperty("refresh_frame", -1);
                reply.add("ad_zone", adZone);
                JsonObject format = new JsonObject();
                format.addProperty("name", "rich_ad");
                reply.add("ad_format", format);
                reply.addProperty("time_stamp", System.currentTimeMillis());
                if (rich != null) {
                    JsonObject data = new JsonObject();
                    data.addProperty("url", s.url() + "/common/webstore/ads/rich_ad/page/" + rich.get("id").getAsString()
                            + "?client_id=" + enc(String.valueOf(clientId)));
                    reply.add("data", data);
                }
                return BackendServer.Reply.json(reply);
            }
            if (rest.startsWith("page/")) {
                JsonObject rich = find(ads(s).getAsJsonArray("rich"), "id", rest.substring("page/".length()));
                if (rich == null) {
                    return null;
                }
                String pkg = rich.get("app").getAsString();
                JsonObject app = app(s, pkg);
                String install = s.url() + "/link/ad_click/" + pkg + "?zone=rich&channel_id=" + enc(String.valueOf(clientId));
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                        + "<h1>" + rich.get("title").getAsString() + "</h1>"
                        + "<p>" + rich.get("text").getAsString() + "</p>"
                        + "<p>" + (app == null ? "" : app.get("description").getAsString()) + "</p>"
                        + "<a href=\"" + install + "\">Install</a> "
                        + "<button onclick=\"yolo.close()\">Close</button>"
                        + "</body></html>";
                return BackendServer.Reply.text(200, "text/html; charset=utf-8", html);
            }
            return null;
        });
        // the install button's chain: ad_click -> ad_redirect -> the store link
        s.route("/link/ad_click/", call -> {
            String pkg = call.path.substring("/link/ad_click/".length());
            if (app(s, pkg) == null) {
                return null;
            }
            return redirect(s.url() + "/link/ad_redirect/" + pkg + "?" + rawQuery(call.query));
        });
        s.route("/link/ad_redirect/", call -> {
            String pkg = call.path.substring("/link/ad_redirect/".length());
            if (app(s, pkg) == null) {
                return null;
            }
            String referrer = "utm_source=" + call.query.get("channel_id") + "&utm_medium=" + call.query.get("zone");
            return redirect("market://details?id=" + pkg + "&referrer=" + enc(referrer));
        });
        // /ads/image/{package}/{icon|banner}.png: a solid picture in the app's own colour
        s.route("/ads/image/", call -> {
            String[] parts = call.path.substring("/ads/image/".length()).split("/");
            if (parts.length != 2 || app(s, parts[0]) == null) {
                return null;
            }
            boolean banner = parts[1].startsWith("banner");
            return new BackendServer.Reply(200, "image/png", png(banner ? 512 : 96, banner ? 250 : 96,
                    0xFF000000 | (parts[0].hashCode() & 0xFFFFFF)));
        });
    }

    private static JsonObject ads(BackendServer s) {
        return s.data().getAsJsonObject("ads");
    }

    private static JsonObject app(BackendServer s, String packageName) {
        return find(ads(s).getAsJsonArray("apps"), "package_name", packageName);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    /** The first interstitial made for this resolution, else the first one that fits any. */
    private static JsonObject richFor(BackendServer s, String resolution) {
        JsonObject any = null;
        for (JsonElement item : ads(s).getAsJsonArray("rich")) {
            JsonObject rich = item.getAsJsonObject();
            for (JsonElement fit : rich.getAsJsonArray("resolutions")) {
                if (fit.getAsString().equals(resolution)) {
                    return rich;
                }
                if (any == null && "*".equals(fit.getAsString())) {
                    any = rich;
                }
            }
        }
        return any;
    }

    private static BackendServer.Reply redirect(String location) {
        return BackendServer.Reply.text(302, "text/plain", "").header("Location", location);
    }

    private static String rawQuery(Map<String, String> query) {
        StringBuilder raw = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet()) {
            raw.append(raw.length() == 0 ? "" : "&").append(enc(entry.getKey())).append('=').append(enc(entry.getValue()));
        }
        return raw.toString();
    }

    private static String enc(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] png(int width, int height, int argb) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
