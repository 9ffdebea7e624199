/*
 * Lists the download tasks held by a CacheManager in a RecyclerView and keeps each row's status,
 * sizes and progress bar up to date. Two sources feed the same DownloadHandler: the
 * DownloadProgressListener callbacks, and six broadcast receivers registered on the host activity.
 * Both post a Message whose what code names the event and whose arg1 holds the task id. The
 * handler then finds that task's visible row and updates it. Receivers are registered in
 * onCreateView and unregistered in onDestroy, or at the start of a later onCreateView if an
 * earlier one left them set.
 */
package net.telrero.browsermini.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.text.DecimalFormat;
import java.util.List;

import com.dralafen.download.core.CacheManager;
import com.dralafen.download.stat.TaskStat;
import com.dralafen.download.stat.listener.DownloadCallback;

import net.telrero.browsermini.R;
import net.telrero.browsermini.download.DownloadAdapter;
import net.telrero.browsermini.app.BrowserApplication;

public final class DownloadFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	/**
	 * DownloadHandler reads recyclerView and layoutManager directly to find a task's on-screen
	 * row, so both must be set before any message is handled.
	 */
	RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	/**
	 * DownloadHandler searches this adapter's downloads list by task id.
	 */
	DownloadAdapter downloadAdapter;
	/**
	 * Two-decimal pattern shared with DownloadHandler for the status text; for example, 42.5 is
	 * shown as 42.50.
	 */
	public static DecimalFormat percentFormat = new DecimalFormat("#0.00");

	/**
	 * Replaced in each onCreateView. DownloadHandler also reads it to get a task's total length.
	 */
	CacheManager downloadManager;
	/**
	 * 下载handler
	 */
	Handler handler = new DownloadHandler(this);

	/**
	 * Each receiver is kept in a field so that unregisterReceivers removes exactly the instances
	 * registered on the activity.
	 */
	BroadcastReceiver finishedReceiver;
	BroadcastReceiver progressReceiver;
	BroadcastReceiver speedReceiver;
	BroadcastReceiver startReceiver;
	BroadcastReceiver pauseReceiver;
	BroadcastReceiver resumeReceiver;

	public static DownloadFragment newInstance() {
		DownloadFragment fragment = new DownloadFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.simple_download_fragment,
				container, false);

		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		FragmentActivity activity = getActivity();
		// Passing a DownloadProgressListener here routes the manager's callbacks into this
		// fragment's handler.
		downloadManager = new CacheManager(activity);
		downloadManager.init(Environment.getExternalStorageDirectory()
				.getPath(), 3, new DownloadProgressListener());

		// The adapter gets the tasks the manager knows at this moment.
		List<TaskStat> cacheTasks = downloadManager.getAllTasks();

		downloadAdapter = new DownloadAdapter(getActivity(), cacheTasks,
				downloadManager);

		recyclerView.setAdapter(downloadAdapter);

		// Receivers from an earlier view are unregistered here; the current ones in onDestroy.
		if (progressReceiver != null) {
			unregisterReceivers();
		}
		// Each action string gets its own receiver. The progress, finished and pause receivers
		// turn broadcasts into the same messages the listener sends; the speed, start and resume
		// receivers do nothing with them.
		progressReceiver = new ProgressReceiver(this);
		getActivity().registerReceiver(progressReceiver,
				new IntentFilter("net.telrero.browsermini.action.GENERAL"));
		speedReceiver = new SpeedReceiver(this);
		getActivity().registerReceiver(speedReceiver,
				new IntentFilter("net.telrero.browsermini.action.SPEED"));
		finishedReceiver = new FinishedReceiver(this);
		getActivity().registerReceiver(finishedReceiver,
				new IntentFilter("net.telrero.browsermini.action.DOWNLOAD_FINISHED"));
		startReceiver = new StartReceiver(this);
		getActivity().registerReceiver(startReceiver,
				new IntentFilter("net.telrero.browsermini.action.DOWNLOAD_START"));
		pauseReceiver = new PauseReceiver(this);
		getActivity().registerReceiver(pauseReceiver,
				new IntentFilter("net.telrero.browsermini.action.PAUSE"));
		resumeReceiver = new ResumeReceiver(this);
		getActivity().registerReceiver(resumeReceiver,
				new IntentFilter("net.telrero.browsermini.action.RESUME"));
		return view;
	}

	/**
	 * 下载进度listener
	 */
	public final class DownloadProgressListener implements DownloadCallback {
		/**
		 * Posts code 1, which shows the beginning text. The task id is narrowed from long to int
		 * to fit arg1, and DownloadHandler compares it with each task's getId().
		 */
		@Override
		public void onStart(long cacheId) {
			Message message = new Message();
			message.what = 1;
			message.arg1 = (int) cacheId;
			handler.sendMessage(message);
		}

		/**
		 * Posts code 3, which shows the paused text.
		 */
		@Override
		public void onPause(long cacheId) {
			Message message = new Message();
			message.what = 3;
			message.arg1 = (int) cacheId;
			handler.sendMessage(message);
		}

		/**
		 * A timeout posts no message, so the row keeps its last status.
		 */
		@Override
		public void onTimeout() {
		}

		/**
		 * Code 2 carries the percentage and the downloaded byte count in a Bundle under percent
		 * and down_length; DownloadHandler reads them back by the same keys.
		 */
		@Override
		public void onProgress(long cacheId, double progress, long size) {
			Message message = new Message();
			message.what = 2;
			message.arg1 = (int) cacheId;
			Bundle bundle = new Bundle();
			bundle.putDouble("percent", progress);
			bundle.putLong("down_length", size);
			message.setData(bundle);
			handler.sendMessage(message);
		}

		/**
		 * Posts code 4, which shows the synthesized-success text and leaves the progress bar
		 * unchanged.
		 */
		@Override
		public void onFinish(long cacheId) {
			Message message = new Message();
			message.what = 4;
			message.arg1 = (int) cacheId;
			handler.sendMessage(message);
		}

		/**
		 * Posts code 5, which marks the row completed and fills the bar to 100. FinishedReceiver
		 * sends this code too.
		 */
		@Override
		public void onMerged(long cacheId) {
			Message message = new Message();
			message.what = 5;
			message.arg1 = (int) cacheId;
			handler.sendMessage(message);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		return false;
	}

	/**
	 * unregisterReceivers calls getActivity() for each receiver, so it runs here, before the
	 * fragment is detached from its activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
		BrowserApplication.getBus(getActivity()).watch(this);
	}

	/**
	 * Unregisters all six receivers from the host activity. Each one must still be registered,
	 * because Android throws IllegalArgumentException when asked to unregister a receiver it does
	 * not hold.
	 */
	private void unregisterReceivers() {
		getActivity().unregisterReceiver(progressReceiver);
		getActivity().unregisterReceiver(finishedReceiver);
		getActivity().unregisterReceiver(startReceiver);
		getActivity().unregisterReceiver(speedReceiver);
		getActivity().unregisterReceiver(pauseReceiver);
		getActivity().unregisterReceiver(resumeReceiver);
	}
}
