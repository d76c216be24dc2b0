/*
 * Binds a cursor of instrument sound entries to list rows, showing each entry's name and keeping
 * its path and name on the row's SampleViewHolder. Rows have a label and a play icon but no delete
 * control. The station receives the current sample's name and slot color together with each row's
 * path and uses them to style the label and icon.
 */
package com.sec.musicstudio.instrument.sampler;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

class StationListAdapter extends CursorAdapter {

    final StationView station;

    public StationListAdapter(StationView st, Context context, Cursor cursor) {
        // Unlike the folder adapter, this adapter gets its cursor at construction. Flag 2 is
        // CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER.
        super(context, cursor, 2);
        station = st;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup transform) {
        SampleViewHolder viewHolder = new SampleViewHolder();
        View itemRoot = View.inflate(station.getContext(), R.layout.sampler_station_list_item, null);
        viewHolder.label = (TextView) itemRoot.findViewById(R.id.station_item);
        viewHolder.playIcon = (ImageView) itemRoot.findViewById(R.id.station_item_equalizer);
        itemRoot.setTag(viewHolder);
        return itemRoot;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        SampleViewHolder sampleViewHolder = (SampleViewHolder) view.getTag();
        // Path and name come from the "_font_file" and "_font_name" columns and are stored on the
        // holder as well as shown, so they stay with the row's view after the cursor moves on.
        sampleViewHolder.path = cursor.getString(cursor.getColumnIndex("_font_file"));
        sampleViewHolder.name = cursor.getString(cursor.getColumnIndex("_font_name"));

        sampleViewHolder.label.setText(sampleViewHolder.name);

        SamplerPlayer player = station.playerHolder.getPlayer();
        // No styling update is made unless there is a player whose current sample has a name.
        if (player != null) {
            SampleInfo sampleInfo = player.getCurrentSample();
            if (sampleInfo != null) {
                String filename = sampleInfo.getName();
                if (filename != null) {
                    station.updateLabelColor(sampleViewHolder.label, filename, sampleViewHolder.path, SampleSlotRegistry.slotColors[sampleInfo.getSlot()]);
                    station.updatePlayIcon(sampleViewHolder.playIcon, filename, sampleViewHolder.path, SampleSlotRegistry.slotColors[sampleInfo.getSlot()]);
                }
            }
        }

    }

}
