package net.telrero.sdk.tracking.install;

import java.io.InputStream;

import net.telrero.common.util.IoUtils;
import net.telrero.network.request.ResponseParser;
import net.telrero.network.response.PayloadHolder;

/**
 * Reads the install endpoint's reply whole into a PayloadHolder. The payload is null when the
 * reply can't be read.
 */
public final class PayloadParser implements ResponseParser<PayloadHolder> {

    @Override
    public PayloadHolder parse(InputStream inputStream) {
        PayloadHolder holder = new PayloadHolder();
        try {
            holder.payload = IoUtils.readToString(inputStream);
        } catch (Exception e) {
            holder.payload = null;
        }
        return holder;
    }
}
