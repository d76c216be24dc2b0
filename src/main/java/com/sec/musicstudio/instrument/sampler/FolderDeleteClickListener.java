/*
 * Opens the delete dialog for one row of the folder list. It keeps the row position because every
 * row shares one cursor, which may sit on another row when the icon is tapped.
 */
package com.sec.musicstudio.instrument.sampler;

import android.database.Cursor;
import android.view.View;

import com.sec.musicstudio.common.analytics.AbstractClickListener;

class FolderDeleteClickListener extends AbstractClickListener {
    final FolderListAdapter adapter;
    final Cursor cursor;
    final int position;

    FolderDeleteClickListener(FolderListAdapter listAdapter, Cursor aCursor, int aPosition) {
        adapter = listAdapter;
        cursor = aCursor;
        position = aPosition;
    }

    @Override
    public void onAction(View v) {
        // Moving back to the stored row first makes showDeleteDialog read this row's id and path.
        cursor.moveToPosition(position);
        adapter.showDeleteDialog(cursor);
    }
}
