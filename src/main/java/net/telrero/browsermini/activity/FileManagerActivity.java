/*
 * Lists the indexed files of one category and lets the user select and delete them. The category
 * comes from an intent extra and is matched against each entry's type in the FileIndex snapshot.
 * The matching entries form the files list, which the adapter displays and the click handlers edit
 * in place. The right button toggles edit mode. In edit mode, item taps toggle checks, the left
 * button selects or clears all and the center button deletes checked files. Outside edit mode, a
 * tap copies the file's path to the clipboard.
 */
package net.telrero.browsermini.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import net.telrero.browsermini.R;
import net.telrero.browsermini.adapter.DownloadListAdapter;
import net.telrero.browsermini.fragment.FileManagerFragment;
import net.telrero.browsermini.object.FileEntry;
import net.telrero.browsermini.object.FileIndex;
import net.telrero.browsermini.util.ClipboardUtils;
import net.telrero.browsermini.util.CommonUtils;
import net.telrero.browsermini.util.FileUtils;

public class FileManagerActivity extends Activity implements View.OnClickListener,

        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView header;


    private TextView leftButton;

    private TextView rightButton;

    private TextView centerButton;

    private ArrayList<FileEntry> files;

    private DownloadListAdapter adapter;

    /**
     * Sum in bytes of the entries counted for the header. Select-all and item taps recompute it,
     * and each successful deletion subtracts from it.
     */
    private long selectedSize;

    /**
     * True while the bottom bar is in selection mode; it also sets the adapter's selection mode
     * and decides what an item tap does.
     */
    private boolean editMode = false;

    /**
     * State of the select-all toggle, flipped on each press of the left button.
     */
    private boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yolo_file_manager);

        Intent intent = getIntent();
        if (intent != null) {
            // Category index, or -1 when the extra is absent. It is compared with
            // FileEntry.getType and also indexes the text_file string array.
            int position = intent.getIntExtra(FileManagerFragment.POSITION_EXTRA, -1);

            TextView backButton = (TextView) findViewById(R.id.yolo_back);
            backButton.setOnClickListener(this);

            this.header = (TextView) findViewById(R.id.yolo_header);

            this.leftButton = (TextView) findViewById(R.id.yolo_btn_left);
            this.leftButton.setOnClickListener(this);

            this.rightButton = (TextView) findViewById(R.id.yolo_btn_right);
            this.rightButton.setOnClickListener(this);

            this.centerButton = (TextView) findViewById(R.id.yolo_btn_center);
            this.centerButton.setOnClickListener(this);

            ListView listView = (ListView) findViewById(R.id.yolo_list);
            listView.setOnItemClickListener(this);
            listView.setOnItemLongClickListener(this);

            // Snapshot from the shared index. If it is null, files stays empty and the back button
            // keeps its layout label.
            ArrayList<FileEntry> tmpList = FileIndex.getInstance().getFiles();

            files = new ArrayList<FileEntry>();
            if (tmpList != null) {
                for (int i = 0; i < tmpList.size(); i++) {
                    // Keeps only entries whose type equals the requested category, in index order.
                    if (position == tmpList.get(i).getType()) {
                        FileEntry file = tmpList.get(i);
                        files.add(file);
                    }
                }
                // The back button shows the category name followed by the match count, so a name
                // "Docs" with 3 matches gives "Docs(3)".
                backButton.setText(String.format("%s(%d)", getResources().getStringArray(R.array.text_file)[position], files.size()));
            }
            adapter = new DownloadListAdapter(this, files);
            listView.setAdapter(adapter);

            // Starts outside edit mode: left and center buttons blank and disabled, right button
            // labelled to enter management.
            this.leftButton.setText(null);
            this.leftButton.setEnabled(false);

            this.centerButton.setText(null);
            this.centerButton.setEnabled(false);

            this.rightButton.setText(getString(R.string.manager));
        }
    }

    /**
     * Starts a fresh scan of the shared index and redraws the adapter from the files list, whose
     * check states the handlers have just changed.
     */
    private void refreshList() {
        FileIndex.getInstance().startScan();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.yolo_back) {
            onBackPressed();

        } else if (id == R.id.yolo_btn_left) {
            // Select-all toggle. Every entry takes the new state, and selectedSize becomes the
            // total of all entries, e.g. 2 MB + 3 MB = 5 MB. The header shows it only when
            // selection is turned on.
            selectedSize = 0;
            allSelected = !allSelected;
            for (int i = 0; i < files.size(); i++) {
                files.get(i).setChecked(allSelected);
                selectedSize += files.get(i).getSize();
            }

            if (allSelected) {
                header.setText(getString(R.string.text_header, CommonUtils.formatFileSize(selectedSize)));
            } else {
                header.setText(null);
            }

            // Delete is enabled by selecting everything this way and disabled by clearing all.
            this.centerButton.setEnabled(allSelected);

            refreshList();

        } else if (id == R.id.yolo_btn_center) {
            allSelected = false;
            // Deletes each checked file from storage. On success it toasts the name, subtracts the
            // size and removes the entry from the list. Entries whose deletion fails stay in the
            // list and stay checked.
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isChecked()) {
                    if (FileUtils.deleteFile(new File(files.get(i).getPath()))) {
                        CommonUtils.showToast(this, getResources().getString(R.string.deleted) + " :" + files.get(i).getName());
                        selectedSize -= files.get(i).getSize();
                        files.remove(i);
                        // Steps back after a removal so the entry that shifted into slot i is
                        // still examined. With [A, B, C] and A, B checked, removing A at i = 0
                        // moves B to slot 0, and the decrement plus the loop's increment visit 0
                        // again.
                        i--;
                    }
                }
            }

            if (allSelected) {
                header.setText(getString(R.string.text_header, CommonUtils.formatFileSize(selectedSize)));
            } else {
                header.setText(null);
            }
            this.centerButton.setEnabled(allSelected);
            refreshList();

        } else if (id == R.id.yolo_btn_right) {
            // Each press flips between management mode and normal mode.
            editMode = !editMode;

            // Entering edit mode offers select-all and delete; delete stays disabled until
            // something is checked.
            if (editMode) {
                leftButton.setText(getString(R.string.all));
                leftButton.setEnabled(true);

                centerButton.setText(getString(R.string.delete));
                centerButton.setEnabled(false);

                rightButton.setText(getString(R.string.done));
            } else {
                leftButton.setText(null);
                leftButton.setEnabled(false);

                centerButton.setText(null);
                centerButton.setEnabled(false);

                rightButton.setText(getString(R.string.manager));

                header.setText(null);

                //unselect items
                for (int i = 0; i < files.size(); i++) {
                    // editMode is false in this branch, so every entry is unchecked when leaving
                    // edit mode.
                    files.get(i).setChecked(editMode);
                }
            }
            // Tells the adapter which mode is active before the list is redrawn.
            adapter.setSelectionMode(editMode);
            refreshList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (editMode) {
            // Flips the check on the tapped entry. The list position indexes files directly
            // because the adapter was built on that list.
            files.get(position).setChecked(!files.get(position).isChecked());

            adapter.notifyDataSetChanged();

            // Recomputes the checked total from scratch, so it matches the current checks after
            // select-all or deletions.
            selectedSize = 0;
            boolean haveChecked = false;
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).isChecked()) {
                    selectedSize += files.get(i).getSize();
                    haveChecked = true;
                }
            }
            // The header depends on the byte total, but delete depends on haveChecked. A checked
            // zero-byte file therefore enables delete while leaving the header empty.
            if (selectedSize > 0) {
                header.setText(getString(R.string.text_header, CommonUtils.formatFileSize(selectedSize)));
            } else {
                header.setText(null);
            }
            this.centerButton.setEnabled(haveChecked);
        } else {
            // Reads the path through the adapter and copies it to the clipboard.
            ClipboardUtils.copyToClipboard(this, adapter.getItemAt(position).getPath());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Returning true consumes the long press, so it has no effect and is not also handled as
        // an item click.
        return true;
    }
}
