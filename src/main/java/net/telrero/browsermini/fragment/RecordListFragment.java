/*
 * Shows link records in a RecyclerView and handles the context menu actions on them: open in a new
 * tab, copy, share, delete and open. BaseFragment calls initViews and then loadData once per
 * cached view; loadData defers to the subclass's queryRecords, which passes rows to addRecords.
 * Subclasses decide which LinkItem types they own through matchesType and remove rows from storage
 * through deleteRecord. This class keeps the in-memory list and the adapter in step.
 */
package net.telrero.browsermini.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.HistoryActivity;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.Logger;
import net.telrero.browsermini.view.LinkViewItem;
import net.telrero.browsermini.view.LinkViewItem.LinkItem;

/**
 * Base fragment that shows a list of saved links.
 */
public abstract class RecordListFragment<T> extends BaseFragment {

	/**
	 * Created lazily by addRecords and shared by reference with the adapter, so removing an item
	 * here and then notifying updates the screen.
	 */
	private List<T> records;

	private RecordAdapter<T> adapter;
	private RecyclerView recyclerView;

	@Override
	protected final void initViews(View rootView) {
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
	}

	@Override
	protected final void loadData() {
		queryRecords();
	}

	/**
	 * Queries the records and passes them to {@link #addRecords(List)}.
	 */
	protected abstract void queryRecords();

	/**
	 * Appends rather than replaces, so two calls show both batches. The first call creates the
	 * adapter, which needs recyclerView from initViews; BaseFragment always runs initViews before
	 * loadData.
	 */
	protected final void addRecords(List<T> sites) {
		if (records == null) {
			records = new ArrayList<>();
		}

		records.addAll(sites);

		logRecords();

		if (adapter == null) {
			adapter = new RecordAdapter<>(records);
			recyclerView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Casts each record to LinkItem, so every T stored here must implement it.
	 */
	private void logRecords() {
		Logger.log(logTag() + " data size " + records.size());
		for (T item : records) {
			Logger.log(logTag() + " item " + item + " title "
					+ ((LinkItem) item).getTitle());
		}
		Logger.log(logTag() + " ==============");
	}

	/**
	 * Handles all possible context menu actions.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The clicked row's tag must be the LinkItem that row shows.
		final LinkItem data = (LinkItem) ((AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo()).targetView.getTag();
		Logger.log("data " + data);
		// Returning false passes the menu event on to other fragments, so when several record
		// lists are attached only the one that owns the item's type acts on it.
		if (!matchesType(data)) {
			return false;
		}

		switch (item.getItemId()) {
		// Returns the URL to the caller with NEWTAB set and closes the host, which must be a
		// HistoryActivity.
		case 1:
			String url = data.getUrl();
			final HistoryActivity activity = (HistoryActivity) getContext();

			Intent intent = new Intent();
			intent.putExtra("NEWTAB", true);
			intent.putExtra("URL", url);

			activity.setResult(Activity.RESULT_OK, intent);

			Logger.log("setResult -1");

			activity.finish();
			break;
		case 2:
			final Context context = getContext();
			String url2 = data.getUrl();
			try {
				if (url2 != null) {
					if (!url2.startsWith("file://")) {
						final ClipboardManager manager = (ClipboardManager) context
								.getSystemService(Context.CLIPBOARD_SERVICE);
						manager.setPrimaryClip(ClipData.newPlainText("label",
								url2));
						CommonUtils.showToast(context, context.getResources()
								.getString(R.string.message_link_copied));
					}
				} else {
					CommonUtils.showToast(context, context.getResources()
							.getString(R.string.message_copy_error));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			CommonUtils.shareText(getContext(), data.getUrl(),
					data.getTitle(), data.getTitle());
			break;
		case 4:
			// Removes the row from storage first, then from the list the adapter shows, then
			// redraws. Removal from the list matches the item by equals.
			deleteRecord(data);
			records.remove(data);
			Logger.log(logTag() + " remove data " + data);
			logRecords();
			adapter.notifyDataSetChanged();
			break;
		// Hands the URL to the host through finishWithUrl instead of returning a new-tab result.
		case 5:
			((HistoryActivity) getContext()).finishWithUrl(data.getUrl());
			break;
		default:
			break;
		}
		return true;
	}

	protected abstract boolean matchesType(LinkItem data);

	protected abstract String logTag();

	/**
	 * Receives only items that matchesType accepted, and is called before the item leaves the
	 * in-memory list.
	 */
	protected abstract void deleteRecord(LinkItem data4);

	/**
	 * Binds each record to a LinkViewItem. It holds the fragment's own list rather than a copy.
	 */
	public static final class RecordAdapter<T> extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private List<T> items;

		public RecordAdapter(List<T> data) {
			this.items = data;
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			final View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.link_view_item, parent, false);

			return new RecordViewHolder(v);
		}

		@Override
		public final void onBindViewHolder(
				final RecyclerView.ViewHolder holder,
				final int position) {

			// The root of the link_view_item layout must be a LinkViewItem for this cast to hold.
			final LinkViewItem item = (LinkViewItem) holder.itemView;
			item.bind((LinkItem) items.get(position));
		}

		/**
		 * Returns the item count.
		 */
		@Override
		public final int getItemCount() {
			return items.size();
		}

		private static final class RecordViewHolder extends RecyclerView.ViewHolder {

			public RecordViewHolder(View itemView) {
				super(itemView);
			}
		}
	}

}
