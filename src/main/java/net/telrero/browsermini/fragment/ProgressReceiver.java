/*
 * Turns the progress broadcast into a code 2 message with the same percent and down_length bundle
 * the download listener builds, and posts it to the fragment's handler.
 */
package net.telrero.browsermini.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

final class ProgressReceiver extends BroadcastReceiver {
	DownloadFragment owner;

	ProgressReceiver(DownloadFragment activity) {
		owner = activity;
	}

	@Override
	public final void onReceive(
			Context context,
			Intent intent) {
		try {	
			Message message = new Message();
			message.what = 2;
			message.arg1 = (int) intent.getLongExtra("currentTaskId", -1);
			Bundle bundle = new Bundle();
			bundle.putDouble("percent",
					intent.getDoubleExtra("currentPercent", 0.0D));
			bundle.putLong("down_length",
					intent.getLongExtra("currentSize", 10L));
			message.setData(bundle);
			owner.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
