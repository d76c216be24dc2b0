/*
 * Lists the tracks of a DAW project as checkable rows for DawTrackSelectionActivity. It works on
 * its own copy of the TrackEntry list and shows each entry's name and checked state. Row clicks
 * are forwarded to the ListView as item clicks. getSelection turns the checked entries into a flag
 * array indexed by each entry's track index.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.ArrayList;
import java.util.List;

class TrackSelectionAdapter extends BaseAdapter {

    private final List tracks;
    final DawTrackSelectionActivity activity;
    /**
     * Length of the array from getSelection. Every entry's index must be below it, or getSelection
     * throws ArrayIndexOutOfBoundsException.
     */
    private final int trackCount;

    @Override
    public Object getItem(int position) {
        return getTrack(position);
    }

    public TrackSelectionAdapter(DawTrackSelectionActivity activity, List tracks, int trackCount) {
        this.activity = activity;
        // The list is copied, so later changes to the caller's list do not alter these rows; the
        // TrackEntry objects themselves are shared.
        this.tracks = new ArrayList(tracks);
        this.trackCount = trackCount;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    public TrackEntry getTrack(int position) {
        return (TrackEntry) tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getTrack(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.import_daw_track_selection_item, viewGroup, false);
            TrackViewHolder tvh = new TrackViewHolder();
            tvh.nameText = (TextView) view.findViewById(R.id.nameText);
            tvh.checkBox = (CheckBox) view.findViewById(R.id.nameCheck);
            // The check box and name are not clickable, so touches reach the row; its click
            // handler reports them as a list item click.
            tvh.checkBox.setClickable(false);
            tvh.nameText.setClickable(false);
            view.setTag(tvh);
        }

        TrackEntry track = getTrack(position);
        TrackViewHolder holder = (TrackViewHolder) view.getTag();
        holder.nameText.setText(track.name);
        holder.checkBox.setChecked(track.checked);

        StringBuilder sb = new StringBuilder();
        sb.append("Type: ").append(track.track.contentType.name().toLowerCase());
        sb.append(", chunks: ").append(track.track.chunks.size());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ListView) viewGroup).performItemClick(view, position, getItemId(position));
            }
        });

        return view;

    }

    boolean[] getSelection() {
        // Tracks without a checked entry stay false. For example, checked entries with index 0 and
        // 2 and a trackCount of 4 give true, false, true, false.
        boolean[] result = new boolean[trackCount];
        for (int i = 0; i < result.length; i++) {
            result[i] = false;
        }
        for (TrackEntry entry : (List<TrackEntry>) tracks) {
            if (entry.checked) {
                int trackIdx = entry.index;
                result[trackIdx] = true;
            }
        }
        return result;
    }

}
