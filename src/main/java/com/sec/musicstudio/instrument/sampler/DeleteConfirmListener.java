/*
 * Runs when the user confirms deleting a sample. It removes the file at the captured path and then
 * the matching MediaStore row, stopping playback first. Path and media id are fixed when the
 * dialog is built, so later moves of the shared cursor cannot change what gets deleted.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.analytics.AbstractDialogClickListener;

import java.io.File;

class DeleteConfirmListener extends AbstractDialogClickListener {

    final FolderListAdapter adapter;
    final Cursor cursor;
    final String path;
    final int mediaId;

    DeleteConfirmListener(FolderListAdapter folderListAdapter, Cursor aCursor, String aPath, int aMediaId) {
        adapter = folderListAdapter;
        cursor = aCursor;
        path = aPath;
        mediaId = aMediaId;
    }

    @Override
    public void onAction(DialogInterface dialog, int which) {
        // If the adapter's cursor has been closed in the meantime, nothing is deleted and only an
        // error is logged.
        if (cursor.isClosed()) {
            Log.e("StationView", "cursor closed, fail to delete");
        } else {
            File f = new File(path);
            if (f != null) {
                // The media row is removed only after the file itself is gone. If the file cannot
                // be deleted, the row stays and a short toast reports the failure.
                if (f.delete()) {
                    SamplerPlayer player = adapter.station.playerHolder.getPlayer();
                    if ((player != null) && player.isPlaying()) {
                        player.stopSamples(true);
                    }
                    // Appends the media id as the last path segment of the external Files content
                    // URI, giving the row that the resolver then deletes.
                    Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), mediaId);
                    if (uri != null) {
                        adapter.station.getContext().getContentResolver().delete(uri, null, null);
                    }
                } else {
                    Toast.makeText(adapter.station.getContext(), R.string.unable_to_remove,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected int getEventId(DialogInterface dialog, int which) {
        return R.id.sampler_delete;
    }
}
