/*
 * Shows a fixed grid of file categories. Each cell has an icon, a label, and the count and total
 * size of the indexed files of that type. Tapping a cell opens FileManagerActivity with the cell's
 * position. FileAdapter copies the entries from FileIndex once when it is built and recomputes a
 * category's totals on every getView. A content string built by newInstance is saved and restored
 * under FileFragment:Content.
 */
package net.telrero.browsermini.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

import net.telrero.browsermini.R;
import net.telrero.browsermini.activity.FileManagerActivity;
import net.telrero.browsermini.app.BrowserApplication;
import net.telrero.browsermini.object.FileEntry;
import net.telrero.browsermini.object.FileIndex;
import net.telrero.browsermini.view.CircleImageView;

public final class FileManagerFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	private GridView gridView;
	/**
	 * 文件类型标志
	 */
	public static String POSITION_EXTRA = "file_manager_position";

	/**
	 * Joins 20 copies of content with single spaces, so "a" yields 20 a's separated by 19 spaces.
	 * deleteCharAt drops the space the loop leaves at the end.
	 */
	public static FileManagerFragment newInstance(String content) {
		FileManagerFragment fragment = new FileManagerFragment();

		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < 20; i++) {
			builder.append(content).append(" ");
		}
		builder.deleteCharAt(builder.length() - 1);
		fragment.content = builder.toString();

		return fragment;
	}

	/**
	 * Kept when the fragment is made without newInstance and no saved state holds a value.
	 */
	private String content = "???";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Restored only when the saved bundle has the key, so a recreated fragment keeps the
		// string it had before.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey("FileFragment:Content")) {
			content = savedInstanceState.getString("FileFragment:Content");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.yolo_file_fragment,
				container, false);

		gridView = (GridView) rootView.findViewById(R.id.yolo_gridView);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(new FileAdapter(getActivity()));

		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("FileFragment:Content", content);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view,
			int position, long l) {
		Intent intent = new Intent(getActivity(),
				FileManagerActivity.class);
		// The grid position also serves as the file type index, matching the getType() values
		// FileAdapter totals for each cell.
		intent.putExtra(POSITION_EXTRA, position);
		startActivity(intent);
	}

	/**
	 * Cached on a cell's tag so that recycled cells skip findViewById.
	 */
	static final class FileViewHolder {
		protected CircleImageView icon;
		protected TextView title;
		protected TextView subtitle;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BrowserApplication.getBus(getActivity()).watch(this);
	}

	public final class FileAdapter extends BaseAdapter {
		/**
		 * Holds the entries FileIndex returned when the adapter was built; entries added to
		 * FileIndex later are not included.
		 */
		private ArrayList<FileEntry> items = new ArrayList<FileEntry>();
		private LayoutInflater inflater;
		private String[] labels;
		private Context context;
		/**
		 * The order defines the categories: cell i shows iconIds[i] and labels[i] and totals the
		 * entries whose type equals i. The text_file array therefore needs at least seven entries.
		 */
		private Integer[] iconIds = { R.drawable.i_dl_apk,
				R.drawable.i_dl_music, R.drawable.i_dl_video,
				R.drawable.i_dl_rar, R.drawable.i_dl_image,
				R.drawable.i_dl_document, R.drawable.i_dl_other };

		public FileAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			this.items.addAll(FileIndex.getInstance().getFiles());
			labels = context.getResources().getStringArray(R.array.text_file);
		}

		@Override
		public int getCount() {
			// The grid always has one cell per icon, seven in all, however many files are indexed.
			return iconIds.length;
		}

		@Override
		public Object getItem(int position) {
			// Clicks use the position alone, so neither getItem nor getItemId is relied on here.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FileViewHolder holder;
			if (convertView == null) {
				holder = new FileViewHolder();
				convertView = inflater.inflate(R.layout.yolo_item_file, null);
				holder.icon = (CircleImageView) convertView
						.findViewById(R.id.yolo_image);
				holder.title = (TextView) convertView
						.findViewById(R.id.yolo_title);
				holder.subtitle = (TextView) convertView
						.findViewById(R.id.yolo_sub);
				convertView.setTag(holder);
			} else {
				holder = (FileViewHolder) convertView.getTag();
			}

			holder.icon.setImageResource(iconIds[position]);
			int count = 0;
			double size = 0;
			// Walks every indexed entry for each cell drawn, so the cost grows with cells times
			// entries.
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).getType() == position) {
					size += items.get(i).getSize() * 1.0;
					count++;
				}
			}

			String unit = "B";
			// Picks the largest binary unit that fits: 1536000 bytes is at least 1048576 but below
			// 1073741824, so it shows as 1536000 / 1024 / 1024 = 1.46 MB.
			if (size < 1024.0) {
				unit = "B";
			} else if (size < 1024.0 * 1024.0) {
				unit = "KB";
				size = size / 1024.0;
			} else if (size < 1024.0 * 1024.0 * 1024.0) {
				unit = "MB";
				size = size / 1024.0 / 1024.0;
			} else {
				unit = "GB";
				size = size / 1024.0 / 1024.0 / 1024.0;
			}

			holder.title.setText(labels[position]);
			// text_total_file is filled with the count, the size to two decimals and the unit, in
			// that order.
			holder.subtitle.setText(context.getString(R.string.text_total_file,
					count, String.format("%.2f", size), unit));
			return convertView;
		}
	}
}
