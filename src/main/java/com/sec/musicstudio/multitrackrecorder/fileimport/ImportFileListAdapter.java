/*
 * Fills a list from a cursor of media-store file rows, showing each file's basename with the
 * fragment's search text highlighted, a shortened path, and a radio button. The adapter tracks one
 * selected row by item id. A click stores that id, forwards the click to the owning fragment's
 * list view through performItemClick, and rebinds every row so only the chosen row stays checked.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractClickListener;
import com.sec.musicstudio.common.image.HighlightUtil;
import com.sec.soloist.doc.FileUtils;

class ImportFileListAdapter extends CursorAdapter {
    /**
     * Row id of the checked file. -1 means nothing is selected.
     */
    long selectedItemId = -1;
    final FileImportFragment owner;

    ImportFileListAdapter(FileImportFragment fragment, Context context) {
        // Starts with no cursor, so it shows nothing until a cursor is swapped in.
        super(context, null, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        owner = fragment;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.import_file_list_item, parent, false);
        ImportFileViewHolder holder = new ImportFileViewHolder(this);
        holder.nameView = (TextView) view.findViewById(R.id.import_file_item_name);
        holder.subtextView = (TextView) view.findViewById(R.id.import_file_item_subtext);
        holder.checkBox = (RadioButton) view.findViewById(R.id.import_file_item_select);
        holder.iconView = (ImageView) view.findViewById(R.id.import_file_item_icon);

        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        // Position and id are captured now so the click listener set below reports this row even
        // after the cursor moves on.
        final int position = cursor.getPosition();
        final long itemId = getItemId(position);
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
        String basename = FileUtils.getBasename(path);
        // Replaces the external storage root with "/storage". For example, with root
        // "/storage/emulated/0", the path "/storage/emulated/0/Music/a.wav" shows as
        // "/storage/Music/a.wav".
        String subtext = path.replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "/storage");

        ImportFileViewHolder holder = (ImportFileViewHolder) view.getTag();
        holder.nameView.setText(HighlightUtil.highlightMatch(basename, owner.searchText));
        holder.subtextView.setText(subtext);
        // Comparing ids rather than positions keeps the check on the same file when rows shift.
        holder.checkBox.setChecked(selectedItemId == itemId);
        holder.iconView.setVisibility(View.GONE);
        // A new listener is set on each bind because the captured position and id change when the
        // view is reused for another row.
        view.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onAction(View clickedView) {
                selectedItemId = itemId;
                owner.listView.performItemClick(view, position, itemId);
                // Rebinds all visible rows so the previously checked radio button clears.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Resets to -1 and rebinds, so no row stays checked.
     */
    public void clearSelection() {
        selectedItemId = -1;
        notifyDataSetChanged();
    }
}
