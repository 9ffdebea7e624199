/*
 * Builds the form-encoded body of the install request from the device info the manager returns.
 * Fourteen fields covering ids, campaign parameters and device details are joined as key=value
 * pairs separated by '&'. Each value goes through encode, and the whole string is sent as UTF-8
 * bytes.
 */
package net.telrero.tracking.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import net.telrero.common.config.AppConfig;
import net.telrero.network.request.BodyProvider;

final class InstallBodyBuilder implements BodyProvider {
    final InstallRecorder installRecorder;

    InstallBodyBuilder(InstallRecorder installRecorder) {
        this.installRecorder = installRecorder;
    }

    @Override
    public final byte[] getBytes() {
        StringBuilder sb = new StringBuilder();
        // Read each time getBytes runs, not when the builder is made.
        AppConfig config = installRecorder.manager.getDeviceInfo();

        sb.append("device_id=").append(encode(config.deviceId)).append("&");
        sb.append("channel_id=").append(encode(config.channelId)).append("&");
        sb.append("sub_channel_id=").append(encode(config.subChannelId)).append("&");
        sb.append("product_id=").append(encode(config.productId)).append("&");

        sb.append("utm_source=").append(encode(config.utmSource)).append("&");
        sb.append("utm_campaign=").append(encode(config.utmCampaign)).append("&");
        sb.append("utm_content=").append(encode(config.utmContent)).append("&");
        sb.append("utm_medium=").append(encode(config.utmMedium)).append("&");
        sb.append("utm_term=").append(encode(config.utmTerm)).append("&");

        sb.append("brand=").append(encode(config.brand)).append("&");
        sb.append("model=").append(encode(config.model)).append("&");
        sb.append("resolution=").append(encode(config.resolution)).append("&");
        sb.append("release=").append(encode(config.release)).append("&");

        // The last pair has no trailing '&'.
        sb.append("client_version=").append(encode(config.clientVersion));

        return sb.toString().getBytes(Charset.forName("UTF-8"));
    }

    // Form-encodes a value so it cannot add or alter other parameters
    private static String encode(Object value) {
        try {
            // String.valueOf turns a null field into the text "null" rather than an empty value;
            // for example "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            return String.valueOf(value);
        }
    }
}
