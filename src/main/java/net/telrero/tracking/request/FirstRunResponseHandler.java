/*
 * Saves the first-run time and session id from the FIRST_RUN response, using the current time when
 * the server returned 0 and a generated id when it returned none.
 */
package net.telrero.tracking.request;

import net.telrero.common.util.UniqueIdGenerator;
import net.telrero.network.request.ResultCallback;
import net.telrero.network.session.SessionInfo;

final class FirstRunResponseHandler implements ResultCallback<SessionInfo> {
    final FirstRunTracker tracker;

    FirstRunResponseHandler(FirstRunTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onResult(SessionInfo sessionInfo) {
        long firstRun = sessionInfo.firstRun;
        String sessionId = sessionInfo.sessionId;

        // Zero is the value the tracker reads as no first run yet, so it is never stored.
        if (firstRun == 0) {
            firstRun = System.currentTimeMillis();
        }
        if (sessionId == null || sessionId.isEmpty()) {
            sessionId = UniqueIdGenerator.generateId();
        }
        this.tracker.manager.putLong("First_Run", firstRun);
        this.tracker.manager.putString("Session_ID", sessionId);
    }
}
