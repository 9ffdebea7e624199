/*
 * Receives the resume broadcast that DownloadFragment registers it for, but does nothing with it,
 * so resumes leave the rows unchanged.
 */
package net.telrero.browsermini.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ResumeReceiver extends BroadcastReceiver {
	DownloadFragment owner;

	ResumeReceiver(DownloadFragment activity) {
		owner = activity;
	}

	@Override
	public final void onReceive(
			Context context,
			Intent intent) {
	}
}
