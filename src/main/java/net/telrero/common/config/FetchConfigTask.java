package net.telrero.common.config;

import android.os.AsyncTask;

/**
 * AsyncTask that waits two seconds, then resolves the owner's channel info in the background;
 * onPostExecute stores the result on the main thread.
 */
final class FetchConfigTask extends AsyncTask {

	final ChannelManager owner;

	FetchConfigTask(ChannelManager provider) {
		this.owner = provider;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchChannelInfo();
	}

	private ChannelInfo fetchChannelInfo() {
		try {
			// An interrupt cuts the wait short and resolution goes ahead at once.
			Thread.sleep(2000L);
		} catch (InterruptedException ignored) {
		}

		return owner.resolveChannelInfo();
	}

	@Override
	protected final void onPostExecute(Object t) {
		ChannelInfo channelInfo = (ChannelInfo) t;
		// Null means another caller resolved first and already set both fields.
		if (channelInfo != null) {
			owner.channelInfo.set(channelInfo);
			owner.ready = true;
		}
	}
}
