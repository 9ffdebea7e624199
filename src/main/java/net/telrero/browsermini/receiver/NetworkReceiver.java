/*
 * Receives broadcasts through an onReceive that reads neither the context nor the intent and does
 * nothing with them.
 */
package net.telrero.browsermini.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkReceiver extends BroadcastReceiver {

    public NetworkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
