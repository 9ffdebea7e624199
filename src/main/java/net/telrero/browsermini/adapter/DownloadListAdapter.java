/*
 * Shows downloaded files as list rows, each with a type icon, a name, a size-and-date line and a
 * checkbox. getView reuses recycled rows through a holder stored in the row's tag, so views are
 * looked up once per inflated row. Then it fills the row from the FileEntry at that position. The
 * selection-mode flag controls whether the checkboxes show. The checked state itself comes from
 * each entry's isChecked.
 */
package net.telrero.browsermini.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.telrero.browsermini.R;
import net.telrero.browsermini.object.FileEntry;
import net.telrero.browsermini.util.CommonUtils;

/**
 * Adapter for downloaded file list
 */
public final class DownloadListAdapter extends BaseAdapter {
    private boolean selectionMode;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this list with the caller's list, which is read directly. Changes
     * to that list show after the next rebind.
     */
    private ArrayList<FileEntry> items = new ArrayList<>();
    /**
     * Indexed by FileEntry.getType(), so types must be 0 to 6 in this order: apk, music, video,
     * archive, image, document, other.
     */
    private Integer[] iconResIds = new Integer[]{R.drawable.i_dl_apk_s, R.drawable.i_dl_music_s, R.drawable.i_dl_video_s,
            R.drawable.i_dl_rar_s, R.drawable.i_dl_image_s, R.drawable.i_dl_document_s, R.drawable.i_dl_other_s};

    @Override
    public final Object getItem(int position) {
        return this.getItemAt(position);
    }

    public DownloadListAdapter(Context context, ArrayList<FileEntry> entries) {
        this.inflater = LayoutInflater.from(context);
        this.items = entries;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    public final FileEntry getItemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DownloadListAdapter.DownloadItemHolder holder;
        // A new row is inflated only when none is recycled. Its child views are cached in a holder
        // so later binds skip findViewById.
        if (convertView == null) {
            holder = new DownloadListAdapter.DownloadItemHolder();
            convertView = this.inflater.inflate(R.layout.yolo_item_list_row, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.yolo_check);
            holder.icon = (ImageView) convertView.findViewById(R.id.yolo_image);
            holder.title = (TextView) convertView.findViewById(R.id.yolo_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.yolo_sub);
            convertView.setTag(holder);
        } else {
            holder = (DownloadListAdapter.DownloadItemHolder) convertView.getTag();
        }

        FileEntry entry = this.items.get(position);
        // A type outside 0 to 6 throws ArrayIndexOutOfBoundsException here.
        holder.icon.setImageResource(this.iconResIds[entry.getType()]);
        holder.title.setText(entry.getName());
        // The size is formatted by CommonUtils and separated from the date by three spaces.
        holder.subtitle.setText(String.format("%s   %s", CommonUtils.formatFileSize(entry.getSize()), entry.getDate()));
        if (this.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // The checked state is set even while the checkbox is hidden, so a recycled row never
        // keeps another entry's tick.
        holder.checkBox.setChecked(entry.isChecked());
        return convertView;
    }

    /**
     * Only stored. Visible rows change when they are next bound, for example after
     * notifyDataSetChanged.
     */
    public final void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    final static class DownloadItemHolder {
        protected CheckBox checkBox;
        protected ImageView icon;
        protected TextView title;
        protected TextView subtitle;

        DownloadItemHolder() {
        }
    }
}
