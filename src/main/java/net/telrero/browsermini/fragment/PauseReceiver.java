/*
 * Turns the pause broadcast into code 3 on the download fragment's handler, which shows the paused
 * text on the row. The task id comes from currentTaskId, which defaults to -1.
 */
package net.telrero.browsermini.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class PauseReceiver extends BroadcastReceiver {
	DownloadFragment owner;

	PauseReceiver(DownloadFragment activity) {
		owner = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			Message message = new Message();
			message.what = 3;
			message.arg1 = (int) intent.getLongExtra("currentTaskId", -1);
			owner.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
