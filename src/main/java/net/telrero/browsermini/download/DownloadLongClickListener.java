package net.telrero.browsermini.download;

import android.view.View;

final class DownloadLongClickListener implements View.OnLongClickListener {

	final DownloadAdapter adapter;
	final int position;

	DownloadLongClickListener(DownloadAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Removes the row at the bind-time position and reloads downloads from downloadManager.getAllTasks(). It
	 * then rebinds the rows from that position onward so they pick up their new positions.
	 */
	@Override public final boolean onLongClick(View v) {
		adapter.notifyItemRemoved(position);
		adapter.downloadManager.deleteTask(adapter.downloads.get(position).getId());
		adapter.downloads = adapter.downloadManager.getAllTasks();
		adapter.notifyItemRangeChanged(position, adapter.downloads.size());
		return true;
	}
}
