/*
 * Shows download tasks in a RecyclerView, one row per task with file name, status text, downloaded
 * and total size and a progress bar. Binding maps each task's numeric state to a status string and
 * decides which size and progress values appear. Row clicks and long clicks go to
 * DownloadClickListener and DownloadLongClickListener, which reach back into this adapter's
 * downloads, downloadManager and context fields.
 */
package net.telrero.browsermini.download;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import com.dralafen.download.core.CacheManager;
import com.dralafen.download.stat.TaskStat;

import net.telrero.browsermini.R;

/**
 * getItemCount counts the downloads list, while rows are bound from downloadManager.getAllTasks().
 * Both must hold the same entries in the same order.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {

	/**
	 * Static and shared by all rows; it always gives two decimals with at least one integer digit,
	 * e.g. 0.5 gives "0.50".
	 */
	public static DecimalFormat sizeFormat = new DecimalFormat("#0.00");
	/**
	 * Public and not final because DownloadLongClickListener replaces it with a fresh
	 * getAllTasks() list after a delete.
	 */
	public List<TaskStat> downloads;
	/**
	 * Package-private so the click listeners can fetch, start, pause and delete tasks through it.
	 */
	final CacheManager downloadManager;
	final Context context;

	@Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DownloadViewHolder(View.inflate(parent.getContext(), R.layout.item_download, null));
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;
		TaskStat downloadTask = downloadManager.getAllTasks().get(position);
		// A null task skips all binding for that row.
		if (downloadTask != null) {
			// Stays "0" for states 0, 1 and unknown values, which also keep an empty bar.
			String downloadedSize = "0";
			// getTotalLength() is divided by 1024 twice and labelled MB, e.g. 5242880 gives
			// "5.00 MB".
			String totalSize = sizeFormat.format(downloadTask.getTotalLength() / 1024.0 / 1024.0) + " MB";
			String status = context.getResources().getString(R.string.download_unknown);
			// Reset on every bind because holders are recycled and only some states set progress.
			downloadViewHolder.progressBar.setProgress(0);
			// status codes: 0 ready, 1 beginning, 2 downloading, 3 timeout, 4 synthesized, 5 completed
			switch (downloadTask.getState()) {
				case 0:
					status = context.getResources().getString(R.string.download_ready);
					break;
				case 1:
					status = context.getResources().getString(R.string.download_beginning);
					break;
				case 2:
					status = context.getResources().getString(R.string.download_downloading);
					// The downloaded size has no unit suffix, e.g. 1572864 bytes gives "1.50".
					downloadedSize = sizeFormat.format(downloadTask.getDownloadedLength() / 1024.0 / 1024.0);
					// For states 2 and 3, getPercent() is cast to int and used directly as the
					// bar's progress.
					downloadViewHolder.progressBar.setProgress((int) downloadTask.getPercent());
					break;
				case 3:
					status = context.getResources().getString(R.string.download_timeout);
					downloadedSize = sizeFormat.format(downloadTask.getDownloadedLength() / 1024.0 / 1024.0);
					downloadViewHolder.progressBar.setProgress((int) downloadTask.getPercent());
					break;
				case 4:
					status = context.getResources().getString(R.string.download_success_synthesized);
					downloadedSize = sizeFormat.format(downloadTask.getTotalLength() / 1024.0 / 1024.0);
					// Finished states show a full bar, and getTotalLength() doubles as the
					// downloaded size.
					downloadViewHolder.progressBar.setProgress(100);
					break;
				case 5:
					status = context.getResources().getString(R.string.download_completed);
					downloadedSize = sizeFormat.format(downloadTask.getTotalLength() / 1024.0 / 1024.0);
					downloadViewHolder.progressBar.setProgress(100);
					break;
				default:
					break;
			}
			downloadViewHolder.statusView.setText(status);
			// The shown name is getName() and getExtension() joined by a dot.
			downloadViewHolder.fileNameView.setText(downloadTask.getName() + "." + downloadTask.getExtension());
			downloadViewHolder.downloadedSizeView.setText(downloadedSize);
			downloadViewHolder.totalSizeView.setText(totalSize);
			// The click listener captures the task itself, while the long-click listener captures
			// only the bind-time position.
			downloadViewHolder.itemView.setOnClickListener(new DownloadClickListener(this, downloadTask));
			downloadViewHolder.itemView.setOnLongClickListener(new DownloadLongClickListener(this, position));
		}
	}

	@Override
	public final int getItemCount() {
		return downloads.size();
	}

	public DownloadAdapter(Context context, List<TaskStat> downloadTasks, CacheManager downloadManager) {
		this.downloadManager = downloadManager;
		this.context = context;
		downloads = downloadTasks;
	}


	public final class DownloadViewHolder extends RecyclerView.ViewHolder {
		private final TextView statusView;
		private final TextView fileNameView;
		private final TextView totalSizeView;
		private final TextView downloadedSizeView;
		private final ProgressBar progressBar;

		public DownloadViewHolder(View view) {
			super(view);
			// Layout IDs map by name: textView2 is the file name, textView the status, textView3
			// the total size and textView5 the downloaded size.
			this.fileNameView = (TextView) view.findViewById(R.id.textView2);
			this.statusView = (TextView) view.findViewById(R.id.textView);
			this.totalSizeView = (TextView) view.findViewById(R.id.textView3);
			this.downloadedSizeView = (TextView) view.findViewById(R.id.textView5);
			this.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		}
	}
}
