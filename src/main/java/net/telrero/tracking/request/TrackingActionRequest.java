/*
 * Builds the tracking-action request for the current product: a JSON POST whose path embeds the
 * product id, read from device info each time getRequest runs.
 */
package net.telrero.tracking.request;

import net.telrero.network.request.HttpMethod;
import net.telrero.network.request.Request;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.session.SessionInfo;

final class TrackingActionRequest implements RequestProvider<SessionInfo> {
    final FirstRunTracker tracker;

    TrackingActionRequest(FirstRunTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Request<SessionInfo> getRequest() {
        // A null productId would appear as the text "null" in the path.
        String path = "common_tracking_api/" + tracker.manager.getDeviceInfo().productId + "/tracking_action";
        return Request.newBuilder(SessionInfo.class)
                .setBaseUrl("https://api.service.example")
                .setPath(path)
                .setMethod(HttpMethod.POST)
                .setAccept("application/json")
                .build();
    }
}
