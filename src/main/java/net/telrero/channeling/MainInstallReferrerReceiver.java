/*
 * Forwards each broadcast it receives to a new ChannelConfigReceiver, and any exception that
 * handler throws is caught and discarded, so it never leaves onReceive.
 */
package net.telrero.channeling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.telrero.common.config.ChannelConfigReceiver;

public class MainInstallReferrerReceiver extends BroadcastReceiver {
    public MainInstallReferrerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            new ChannelConfigReceiver().onReceive(context, intent);
        }
        catch (Exception e)
        {

        }

    }
}
