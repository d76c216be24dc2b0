/*
 * Shows chord files from a cursor as checkable titles. It starts with no cursor and observes
 * content changes. Each row shows the _data path's file name without folder or extension.
 */
package com.sec.musicstudio.instrument.strings.guitar;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

import com.sec.musicstudio.R;

class ChordFileAdapter extends CursorAdapter {

    public ChordFileAdapter(Context context) {
        super(context, null, FLAG_REGISTER_CONTENT_OBSERVER);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = View.inflate(context, R.layout.import_list, null);
        // The row is the CheckedTextView inside the inflated layout, not its root, which is what
        // bindView checks for.
        return view.findViewById(R.id.checked_text_view);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final int columnIndexDate = cursor.getColumnIndex("_data");

        if (view instanceof CheckedTextView) {
            final String fileName = cursor.getString(columnIndexDate);
            // Keeps the text between the last '/' and the last ".chs", so "songs/Blues.chs" shows
            // "Blues"; a path lacking ".chs" after its last slash makes substring throw.
            final String fileTitle = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.lastIndexOf(".chs"));

            CheckedTextView textView = (CheckedTextView) view;
            textView.setText(fileTitle);
        }
    }
}
