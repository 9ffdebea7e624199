package net.telrero.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in, part of the stand-in backend (BackendServer).
 * The SDK settings server: /spi/v2/platforms/android/apps/{appId}/settings answers the stored
 * settings of that app (404 for an unknown app), with the app's identity from the request.
 */
final class SettingsEndpoints {

    private SettingsEndpoints() {
    }

    static void register(final BackendServer server) {
        server.route("/spi/v2/platforms/android/apps/", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Call call) {
                String[] parts = call.path.split("/");
                // "", spi, v2, platforms, android, apps, {appId}, settings
                if (parts.length != 8 || !"settings".equals(parts[7])) {
                    return null;
                }
                JsonObject stored = server.data().getAsJsonObject("appSettings").getAsJsonObject(parts[6]);
                if (stored == null) {
                    return null;
                }
                JsonObject settings = stored.deepCopy();
                JsonObject app = new JsonObject();
                app.addProperty("identifier", parts[6]);
                app.addProperty("status", "activated");
                app.addProperty("display_version", call.query.get("display_version"));
                app.addProperty("build_version", call.query.get("build_version"));
                settings.add("app", app);
                return BackendServer.Reply.json(settings);
            }
        });
    }
}
