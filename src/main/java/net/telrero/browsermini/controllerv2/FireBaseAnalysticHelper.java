/*
 * Builds an analytics Bundle holding the channel and sub-channel ids from ChannelManager, under
 * the keys "chanel_id" and "sub_chanel_id".
 */
package net.telrero.browsermini.controllerv2;

import android.content.Context;
import android.os.Bundle;

import net.telrero.common.config.ChannelInfo;
import net.telrero.common.config.ChannelManager;

public class FireBaseAnalysticHelper {

    /**
     * Each call returns a new Bundle with only these two keys set.
     */
    public static Bundle getBundle(Context context) {
        Bundle bundle = new Bundle();
        ChannelInfo channelInfo = ChannelManager.getInstance(context).getChannelInfo();
        bundle.putString("chanel_id", channelInfo.channelId);
        bundle.putString("sub_chanel_id", channelInfo.subChannelId);
        return bundle;
    }
}
