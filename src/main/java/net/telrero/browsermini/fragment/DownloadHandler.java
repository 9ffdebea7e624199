/*
 * Applies download events to the visible row of the matching task in DownloadFragment's list. Each
 * Message's what selects the event and its arg1 holds the task id. The handler reads the owner's
 * adapter, layout manager, recycler view and download manager directly, so it acts only while the
 * fragment is added.
 */
package net.telrero.browsermini.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.telrero.browsermini.R;
import net.telrero.browsermini.util.ClipboardUtils;

/**
 * Uses the no-argument Handler constructor, so it is bound to the Looper of the thread that
 * constructs the owning fragment.
 */
final class DownloadHandler extends Handler {
	DownloadFragment owner;

	DownloadHandler(DownloadFragment activity) {
		owner = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages that arrive after the fragment has been removed are dropped.
		if (owner.isAdded()) {
			int size = owner.downloadAdapter.downloads.size();
			int itemPosition = -1;
			// The scan has no break, so if two tasks share an id the last one wins. If no task
			// matches, position stays -1 and the message is ignored.
			for (int i = 0; i < size; i++) {
				if (owner.downloadAdapter.downloads.get(i).getId() == message.arg1) {
					itemPosition = i;
				}
			}

			if (itemPosition != -1) {
				int firstPosition = owner.layoutManager.findFirstVisibleItemPosition();
				// Child indexes count only attached rows, so the adapter position is shifted by
				// the first visible one: task 7 with row 4 first visible is child 3. Off-screen
				// rows return null and miss this update.
				int item = itemPosition - firstPosition;
				View view = owner.recyclerView.getChildAt(item);
				if (view != null) {
					TextView fullView = (TextView) view
							.findViewById(R.id.textView3);
					TextView sizeView = (TextView) view
							.findViewById(R.id.textView5);
					ProgressBar progressBar = (ProgressBar) view
							.findViewById(R.id.progressBar);
					view.findViewById(R.id.textView2);
					TextView statusView = (TextView) view
							.findViewById(R.id.textView);
					// Codes 1 to 5 match those posted by DownloadProgressListener and the
					// receivers; any other code changes nothing.
					switch (message.what) {
					case 0:
						statusView.setText(owner.getResources().getString(
								R.string.download_downloading));
						// Shows the task's total length as reported by the download manager.
						fullView.setText(ClipboardUtils
								.formatSize(owner.downloadManager.getTask(
										message.arg1).getTotalLength()));

						break;
					case 1:
						statusView.setText(owner.getResources().getString(
								R.string.download_beginning));
						break;
					case 2:
						Bundle bundle = message.getData();
						double percent = bundle.getDouble("percent");
						long down_length = bundle.getLong("down_length");
						// The bar takes whole percentages, so 42.7 shows as 42. It is set only
						// when the whole value changes.
						int progress = (int) percent;
						if (progressBar.getProgress() != progress) {
							progressBar.setProgress(progress);
						}
						sizeView.setText(ClipboardUtils.formatSize(down_length));
						// The total size is inferred from the fraction done: 512000 bytes at 25
						// percent gives 512000 / 25 * 100 = 2048000. At zero percent this would
						// divide by zero, so the step is skipped.
						if (percent > 0) {
							long fullSize = (long) (down_length / percent * 100);
							fullView.setText(ClipboardUtils.formatSize(fullSize));
						}

						String percentStr = DownloadFragment.percentFormat
								.format(percent);
						statusView.setText(percentStr + "%");
						break;
					case 3:
						statusView.setText(owner.getResources().getString(
								R.string.download_paused));
						break;
					case 4:
						statusView.setText(owner.getResources().getString(
								R.string.download_success_synthesized));
						break;
					case 5:
						statusView.setText(owner.getResources().getString(
								R.string.download_completed));
						// On completion the downloaded size takes the total already shown in
						// fullView.
						sizeView.setText(fullView.getText().toString());
						progressBar.setProgress(100);
						break;
					}
				}
			}
		}
	}
}
