/*
 * Serializes a tracking action into a UTF-8 JSON body with the device and channel ids, the action,
 * its first-run time and session id, and the OS brand and version. Device info is read from the
 * manager each time getBytes runs.
 */
package net.telrero.tracking.request;

import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

import net.telrero.common.config.AppConfig;
import net.telrero.network.request.BodyProvider;

final class TrackingActionBody implements BodyProvider {
    final FirstRunTracker tracker;

    final long firstRun;
    final String sessionId;
    final String action;

    TrackingActionBody(FirstRunTracker tracker, long firstRun, String sessionId, String action) {
        this.tracker = tracker;
        this.firstRun = firstRun;
        this.sessionId = sessionId;
        this.action = action;
    }

    @Override
    public final byte[] getBytes() {
        byte[] bytes;
        try {
            JSONObject json = new JSONObject();

            AppConfig appConfig = tracker.manager.getDeviceInfo();
            json.put("device_id", appConfig.deviceId);
            json.put("channel_id", appConfig.channelId);
            json.put("sub_channel_id", appConfig.subChannelId);

            // 0 for FIRST_RUN, the saved time for START.
            json.put("first_run", firstRun);
            json.put("session_id", sessionId);
            json.put("action", action);

            json.put("os_brand", appConfig.osBrand);
            json.put("os_version", appConfig.osVersion);

            bytes = json.toString().getBytes(Charset.forName("UTF-8"));
        } catch (JSONException e) {
            // A JSON error gives an empty body, which HttpTask then neither announces with
            // Content-Length nor writes.
            bytes = new byte[0];
        }
        return bytes;
    }
}
