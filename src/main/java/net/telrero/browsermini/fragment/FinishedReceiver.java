/*
 * Turns the download-finished broadcast into code 5 on the download fragment's handler, the same
 * code onMerged posts, so the row shows completed. The task id comes from currentTaskId, which
 * defaults to -1.
 */
package net.telrero.browsermini.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

final class FinishedReceiver extends BroadcastReceiver {
	DownloadFragment owner;

	FinishedReceiver(DownloadFragment activity) {
		owner = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		try {
			Message message = new Message();
			message.what = 5;
			message.arg1 = (int) intent.getLongExtra("currentTaskId", -1);
			owner.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
