/*
 * List adapter that shows TrackItem entries as two-line rows, with the title in text1 and the
 * subtitle in text2, from the midi_selection_list_choice_item layout.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

class MidiTrackChoiceAdapter extends BaseAdapter {
    private Context context;
    final ArrayList<TrackItem> items = new ArrayList();

    public MidiTrackChoiceAdapter(Context context, ArrayList<TrackItem> items) {
        this.context = context;
        this.items.clear();
        // Copies the references into the adapter's own list, so later changes to the caller's list
        // do not change the rows; the TrackItem objects themselves are shared.
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so an id names a row slot, not a particular item.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        View result = view;
        // A recycled row is reused as it is; only a null view causes an inflation.
        if (result == null) {
            result = View.inflate(this.context, R.layout.midi_selection_list_choice_item, null);
        }
        TrackItem trackItem = this.items.get(i);
        // A null entry skips the text update for that row.
        if (trackItem != null) {
            ((TextView) result.findViewById(R.id.text1)).setText(trackItem.getTitle());
            ((TextView) result.findViewById(R.id.text2)).setText(trackItem.getSubtitle());
        }
        return result;
    }
}
