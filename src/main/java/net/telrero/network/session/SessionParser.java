/*
 * Parses a session JSON body into SessionInfo, reading the stream to a string through IoUtils; a
 * SessionInfo is returned even when the body can't be parsed.
 */
package net.telrero.network.session;

import java.io.InputStream;

import net.telrero.common.util.IoUtils;
import net.telrero.network.request.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionParser implements ResponseParser {

    @Override
    public final Object parse(InputStream is) {
        return parseSession(is);
    }

    private static SessionInfo parseSession(InputStream is) {
        SessionInfo sessionInfo = new SessionInfo();
        try {
            JSONObject jsonObject = new JSONObject(IoUtils.readToString(is));
            try {
                // A missing first_run takes the current time; a present but non-numeric one throws
                // here, leaving firstRun at 0 while the other fields are still read.
                sessionInfo.firstRun = jsonObject.has("first_run") ? jsonObject.getLong("first_run") : System.currentTimeMillis();
            } catch (JSONException e) {
                // a malformed first_run keeps the default value
            }
            sessionInfo.sessionId = jsonObject.has("session_id") ? jsonObject.getString("session_id") : null;
            sessionInfo.action = jsonObject.has("action") ? jsonObject.getString("action") : null;
        } catch (Exception e) {
            sessionInfo.firstRun = System.currentTimeMillis();
        }
        return sessionInfo;
    }
}
