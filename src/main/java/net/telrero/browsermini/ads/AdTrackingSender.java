package net.telrero.browsermini.ads;

import android.content.Context;

import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.ResultCallback2;
import net.telrero.browsermini.network.error.NetworkException;
import net.telrero.browsermini.util.Logger;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelManager;

/**
 * Sends one ad event (network "ADMOB_ADS" or "FACEBOOK_ADS", action "AD_UNIT_VIEW" or
 * "AD_UNIT_CLICK") with this device's ids to the ad tracking endpoint. Nothing waits for the
 * answer; a failure is only logged.
 */
public final class AdTrackingSender {

    private AdTrackingSender() {
    }

    public static void sendTrakingEvent(Context context, String network, String event) {
        AppConfig config = ChannelManager.getInstance(context).getDeviceInfo();
        ApiClient.create(AdTrackingInterface.class)
                .sendAdTracking(network, config.deviceId, config.productId, config.channelId, config.subChannelId,
                        config.clientVersion, event)
                .enqueue(new ResultCallback2<Object>() {
                    @Override
                    public void onFailure(NetworkException error) {
                        Logger.logError("ad event not sent: " + error);
                    }

                    @Override
                    public void onResponse(Object result) {
                        Logger.log("ad event sent");
                    }
                });
    }
}
