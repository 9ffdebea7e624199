package net.telrero.browsermini.download;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import com.dralafen.download.stat.TaskStat;

import net.telrero.browsermini.util.ClipboardUtils;

final class DownloadClickListener implements View.OnClickListener {

	final DownloadAdapter adapter;
	final TaskStat item;

	DownloadClickListener(DownloadAdapter adapter, TaskStat item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override public final void onClick(View v) {
		// Re-fetches the task by getId() so the action follows its current getState() value, not
		// the copy captured at bind time.
		TaskStat model = adapter.downloadManager.getTask(item.getId());
		// State 4 and unknown values trigger no action.
		int itemAction = model.getState();

		// beginning, timed out or ready: (re)start the task
		if (itemAction == 1 ||
				itemAction == 3
				|| itemAction == 0) {
			try {
				adapter.downloadManager.startTask(model.getId());
			} catch (IOException e) {
				// An IOException on restart is only printed, and the row is left as it was.
				e.printStackTrace();
			}
		}
		// downloading: pause the task
		if (itemAction == 2) {
			adapter.downloadManager.pauseTask(model.getId());
		}

		// completed: show the file path and copy it
		if (itemAction == 5) {
			Toast.makeText(adapter.context,model.getFilePath(),Toast.LENGTH_SHORT).show();
			ClipboardUtils.copy(adapter.context,model.getFilePath());
		}
	}
}
