/*
 * Handles a tap on a grid item. While selection mode has the grid in multiple-choice mode, the
 * grid has already toggled the item, so the tap only refreshes the action items. Otherwise the
 * listener reads the video's MediaStore id at the tapped position and asks another app to play it.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Intent;
import android.provider.MediaStore;

import com.sec.musicstudio.common.analytics.AbstractItemClickListener;

class SelectRecordedVideoActivity$VideoClickListener extends AbstractItemClickListener {
    final SelectRecordedVideoActivity activity;

    SelectRecordedVideoActivity$VideoClickListener(SelectRecordedVideoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAction(android.widget.AdapterView parent, android.view.View view, int position, long id) {
        if (this.activity.videoGrid.getChoiceMode() == android.widget.AbsListView.CHOICE_MODE_MULTIPLE) {
            // Passes the item's current checked state to the multi-choice listener, which recounts
            // the checked items instead of using that value.
            this.activity.multiChoiceListener.onItemCheckedStateChanged(this.activity.actionMode, position, id, this.activity.videoGrid.isItemChecked(position));
        } else {
            android.database.Cursor cursor = this.activity.adapter.getCursor();
            cursor.moveToPosition(position);
            // The _ID column comes from the projection built in the loader callbacks.
            int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
            android.net.Uri videoUri = android.content.ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId);
            // The content URI built from the id, not the file path, is handed over both as the
            // intent data and as EXTRA_STREAM.
            Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(videoUri, "video/*");
            intent.putExtra(Intent.EXTRA_STREAM, videoUri);
            this.activity.startActivity(intent);
        }
    }
}
