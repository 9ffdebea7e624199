/*
 * Stores the session id from a START response, generating one locally when the server sent none;
 * unlike the first-run handler it leaves the stored first-run time alone.
 */
package net.telrero.tracking.request;

import net.telrero.common.util.UniqueIdGenerator;
import net.telrero.network.request.ResultCallback;
import net.telrero.network.session.SessionInfo;

final class StartResponseHandler implements ResultCallback<SessionInfo> {
    final FirstRunTracker tracker;

    StartResponseHandler(FirstRunTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onResult(SessionInfo sessionInfo) {
        String sessionId = sessionInfo.sessionId;
        if (sessionId == null || sessionId.isEmpty()) {
            sessionId = UniqueIdGenerator.generateId();
        }
        this.tracker.manager.putString("Session_ID", sessionId);
    }
}
