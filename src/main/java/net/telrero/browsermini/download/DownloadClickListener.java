package net.telrero.browsermini.download;

import android.view.View;
import android.widget.Toast;

import java.io.IOException;

import net.telrero.browsermini.util.ClipboardUtils;

final class DownloadClickListener implements View.OnClickListener {

	final DownloadAdapter adapter;
	final com.c.a.d.a_2 item;

	DownloadClickListener(DownloadAdapter adapter, com.c.a.d.a_2 item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override public final void onClick(View v) {
		// Re-fetches the task by c() so the action follows its current e() value, not the copy
		// captured at bind time.
		com.c.a.d.a_2 model = adapter.downloadManager.c(item.c());
		// State 4 and unknown values trigger no action.
		int itemAction = model.e();

		// beginning, timed out or ready: (re)start the task
		if (itemAction == 1 ||
				itemAction == 3
				|| itemAction == 0) {
			try {
				adapter.downloadManager.a(model.c());
			} catch (IOException e) {
				// An IOException on restart is only printed, and the row is left as it was.
				e.printStackTrace();
			}
		}
		// downloading: pause the task
		if (itemAction == 2) {
			adapter.downloadManager.b(model.c());
		}

		// completed: show the file path and copy it
		if (itemAction == 5) {
			Toast.makeText(adapter.context,model.j(),Toast.LENGTH_SHORT).show();
			ClipboardUtils.copy(adapter.context,model.j());
		}
	}
}
