/*
 * Binds sample files from a cursor to list rows, each with a name label, a play icon and a delete
 * icon, and passes the player's current sample name and slot color to the station to style each
 * row. A tap on the delete icon goes through FolderDeleteClickListener to showDeleteDialog, whose
 * confirm and cancel listeners either perform or drop the deletion.
 */
package com.sec.musicstudio.instrument.sampler;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

class FolderListAdapter extends CursorAdapter {

    final StationView station;

    public FolderListAdapter(StationView st, Context context) {
        // The adapter starts with no cursor, so it reports no rows until one is supplied. Flag 2
        // is CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER.
        super(context, null, 2);
        station = st;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup transform) {
        // The row's child views are looked up once here and kept in a SampleViewHolder tag, so
        // bindView can reuse them when rows are recycled.
        View itemRoot = View.inflate(station.getContext(), R.layout.sampler_folder_list_item, null);
        SampleViewHolder holder = new SampleViewHolder();
        holder.label = (TextView) itemRoot.findViewById(R.id.station_item);
        holder.icon = (ImageView) itemRoot.findViewById(R.id.station_item_delete);
        holder.playIcon = (ImageView) itemRoot.findViewById(R.id.station_item_equalizer);
        itemRoot.setTag(holder);
        return itemRoot;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SampleViewHolder holder = (SampleViewHolder) view.getTag();
        // The "_data" column holds the file path, and the station derives the displayed name from
        // it.
        String filePath = cursor.getString(cursor.getColumnIndex("_data"));
        String sampleName = station.getFileNameFromFilePath(filePath);
        holder.label.setText(sampleName);

        SamplerPlayer player = station.playerHolder.getPlayer();
        String filename = null;
        if (player != null) {
            SampleInfo sampleInfo = player.getCurrentSample();
            if (sampleInfo != null) {
                filename = sampleInfo.getName();
            }
            // Styling updates run only when a player exists and its current sample has a name. The
            // slot index picks the color, e.g. slot 2 uses slotColors[2] for both the label and
            // the play icon.
            if (filename != null) {
                station.updateLabelColor(holder.label, filename, filePath,
                        SampleSlotRegistry.slotColors[sampleInfo.getSlot()]);
                station.updatePlayIcon(holder.playIcon, filename, filePath,
                        SampleSlotRegistry.slotColors[sampleInfo.getSlot()]);
                station.updateDeleteButton(holder.icon, filename, filePath);
            }
        }

        holder.icon.setColorFilter(station.getResources().getColor(R.color.sampler_lcd_btn_color));
        int rowPosition = cursor.getPosition();
        // Listeners are recreated on every bind because a recycled row may now stand for a
        // different cursor position.
        holder.icon.setOnClickListener(new FolderDeleteClickListener(this, cursor, rowPosition));
        holder.icon.setOnTouchListener(new FolderItemTouchListener(this));
    }

    final void showDeleteDialog(final Cursor cursor) {
        // Playback is stopped before the dialog appears. Here stopSamples gets false, while the
        // confirmed delete passes true.
        final SamplerPlayer player = station.playerHolder.getPlayer();
        if ((player != null) && player.isPlaying()) {
            player.stopSamples(false);
        }

        // Reads the row the cursor currently sits on, so the caller must position it first.
        final int mediaId = cursor.getInt(cursor.getColumnIndex("_id"));
        final String path = cursor.getString(cursor.getColumnIndex("_data"));
        String sampleName = station.getFileNameFromFilePath(path);

        AlertDialog.Builder builder = new AlertDialog.Builder(station.getContext());
        builder.setMessage(String.format(station.getResources().getString(R.string.looper_sample_deleted),
                sampleName));
        builder.setPositiveButton(R.string.delete, new DeleteConfirmListener(this, cursor, path, mediaId));
        builder.setNegativeButton(R.string.cancel, new DeleteCancelListener(this));
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
