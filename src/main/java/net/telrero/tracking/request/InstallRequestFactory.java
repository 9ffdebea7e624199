/*
 * Describes the install request: a POST to the fixed install-info path. Its form-encoded accept
 * value is what HttpTask sends as the Content-Type, matching the body InstallBodyBuilder produces,
 * and a new Request is built on every call.
 */
package net.telrero.tracking.request;

import net.telrero.network.request.HttpMethod;
import net.telrero.network.request.Request;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.response.PayloadHolder;

final class InstallRequestFactory implements RequestProvider<PayloadHolder> {

    final InstallRecorder installRecorder;

    InstallRequestFactory(InstallRecorder installRecorder) {
        this.installRecorder = installRecorder;
    }

    @Override
    public final Request<PayloadHolder> getRequest() {
        return Request.newBuilder(PayloadHolder.class)
                .setBaseUrl("https://api.service.example")
                .setPath("common/channeling/install/info")
                .setMethod(HttpMethod.POST)
                .setAccept("application/x-www-form-urlencoded")
                .build();
    }
}
