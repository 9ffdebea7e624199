/*
 * Posts the install record until it is marked as sent. record skips the request when the stored
 * flag is set. The flag is only written by InstallResponseHandler after a response with a
 * non-empty payload. Until then every call sends again, after a 5-second wait inside HttpTask.
 */
package net.telrero.tracking.request;

import net.telrero.tracking.TrackingManager;
import net.telrero.network.request.BodyProvider;
import net.telrero.network.request.RequestProvider;
import net.telrero.network.request.ResponseParser;
import net.telrero.network.request.ResultCallback;
import net.telrero.network.response.PayloadHolder;
import net.telrero.sdk.tracking.install.PayloadParser;

public final class InstallRecorder extends BaseRequest<PayloadHolder> {
    private final ResponseParser<PayloadHolder> parser;

    public InstallRecorder(TrackingManager manager) {
        super(manager);
        this.parser = new PayloadParser();
    }

    public final void record() {
        RequestProvider<PayloadHolder> requestFactory = new InstallRequestFactory(this);

        // A missing flag reads as false, so a fresh install sends.
        boolean haveSent = manager.getBoolean("installation_recorded_flag");
        if (!haveSent) {
            BodyProvider bodyBuilder = new InstallBodyBuilder(this);
            ResultCallback<PayloadHolder> callback = new InstallResponseHandler(this);

            execute(requestFactory, parser, callback, bodyBuilder, 5_000L);
        }
    }
}
