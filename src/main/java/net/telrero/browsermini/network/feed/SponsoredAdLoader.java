package net.telrero.browsermini.network.feed;

import android.content.Context;

import net.telrero.tracking.TrackingManager;
import net.telrero.browsermini.model.Sponsored;
import net.telrero.browsermini.network.ApiClient;
import net.telrero.browsermini.network.DataCallback;
import net.telrero.common.config.AppConfig;
import net.telrero.common.config.ChannelInfo;

public final class SponsoredAdLoader {
    /**
     * Channel info fills the path and UTM parameters, device info the rest. The callback gets
     * EmptyDataException when no sponsored items come back.
     */
    public static void loadSponsored(Context context, DataCallback<Sponsored> callback) {
        final TrackingManager trackingManager = TrackingManager.getInstance(context);
        final ChannelInfo channelInfo = trackingManager.getAppConfig();
        final AppConfig deviceInfo = trackingManager.getDeviceInfo();
        // The arguments must follow getSponsored's parameter order; all are Strings, so a swap
        // still compiles.
        ApiClient.create(FeedInterface.class).getSponsored(
                channelInfo.channelId,
                channelInfo.subChannelId,
                deviceInfo.refId,
                deviceInfo.productId,
                deviceInfo.brand,
                deviceInfo.osVersion,
                deviceInfo.model,
                channelInfo.source,
                channelInfo.campaign,
                channelInfo.term,
                channelInfo.content,
                channelInfo.medium
        ).enqueue(callback);
    }
}
