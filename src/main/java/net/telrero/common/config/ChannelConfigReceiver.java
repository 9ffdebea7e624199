/*
 * Takes a referrer string from a broadcast, parses it with ChannelInfo.parse and saves it through
 * ChannelManager. It saves only while the shared preferences lack a channel id or a sub-channel
 * id, so the first complete referral stays stored.
 */
package net.telrero.common.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class ChannelConfigReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Fetch the referrer parameters
		String referrer = intent.getStringExtra("referrer");
		// Parse the referral info; it is saved only if no channel is stored yet
		ChannelInfo channelInfo = ChannelInfo.parse(referrer);

		if (channelInfo != null) {
			SharedPreferences preferences = context.getSharedPreferences(
					ChannelManager.NAME_OF_PREFERENCES, Context.MODE_PRIVATE);
			String channelId = preferences.getString(
					ChannelManager.PREFERENCES_KEY_CHANNEL_ID, null);
			String subChannelId = preferences.getString(
					ChannelManager.PREFERENCES_KEY_SUB_CHANNEL_ID, null);

			// If either stored id is missing or empty, the whole new ChannelInfo is written,
			// replacing all seven values.
			if (channelId == null || channelId.isEmpty() || subChannelId == null
					|| subChannelId.isEmpty()) {
				ChannelManager.getInstance(context).saveChannelInfo(channelInfo);
			}
		}
	}
}
