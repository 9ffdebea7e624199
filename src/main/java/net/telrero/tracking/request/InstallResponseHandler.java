/*
 * Marks the install as recorded only when the parsed response carries a non-empty payload, so an
 * empty or missing payload lets the next record call send again.
 */
package net.telrero.tracking.request;

import net.telrero.network.request.ResultCallback;
import net.telrero.network.response.PayloadHolder;

final class InstallResponseHandler implements ResultCallback<PayloadHolder> {
    final InstallRecorder installRecorder;

    InstallResponseHandler(InstallRecorder installRecorder) {
        this.installRecorder = installRecorder;
    }

    @Override
    public final void onResult(PayloadHolder payloadHolder) {
        if (payloadHolder != null && payloadHolder.payload != null && !payloadHolder.payload.isEmpty()) {
            installRecorder.manager.putFlag("installation_recorded_flag");
        }
    }
}
