/*
 * Sends a tracking action chosen from the saved first-run time: FIRST_RUN when none is stored,
 * START otherwise. Both branches send the same JSON body layout to the same endpoint with an empty
 * session id. The first-run handler also stores the first-run time, while the start handler only
 * refreshes the session id. The saved time changes only when a FIRST_RUN response arrives, so
 * repeated calls before then all send FIRST_RUN.
 */
package net.telrero.tracking.request;

import net.telrero.tracking.TrackingManager;
import net.telrero.network.request.BodyProvider;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.request.ResponseParser;
import net.telrero.network.request.ResultCallback;
import net.telrero.network.session.SessionInfo;
import net.telrero.network.session.SessionParser;

public final class FirstRunTracker extends BaseRequest<SessionInfo> {
    private ResponseParser<SessionInfo> parser;

    public FirstRunTracker(TrackingManager manager) {
        super(manager);

        this.parser = new SessionParser();
    }

    public final void track() {
        RequestProvider<SessionInfo> requestFactory = new TrackingActionRequest(this);

        long lastFirstRun = manager.getLong("First_Run");
        // getLong yields 0 for a missing key, so a fresh install takes the FIRST_RUN branch.
        String action = lastFirstRun == 0 ? "FIRST_RUN" : "START";

        if ("FIRST_RUN".equals(action)) {
            ResultCallback<SessionInfo> callback = new FirstRunResponseHandler(this);
            try {
                // lastFirstRun is always 0 on this branch, so the body carries first_run 0.
                BodyProvider bodyBuilder = createBody("FIRST_RUN", "", lastFirstRun);
                // HttpTask waits 4 seconds before it builds and sends the request.
                execute(requestFactory, parser, callback, bodyBuilder, 4_000L);
            } catch (Exception e) {
            }
        } else if ("START".equals(action)) {
            ResultCallback<SessionInfo> callback = new StartResponseHandler(this);
            try {
                BodyProvider bodyBuilder = createBody("START", "", lastFirstRun);

                execute(requestFactory, parser, callback, bodyBuilder, 4_000L);
            } catch (Exception e) {
            }
        }
    }

    private BodyProvider createBody(String action, String sessionId, long firstRun) {
        return new TrackingActionBody(this, firstRun, sessionId, action);
    }

}
