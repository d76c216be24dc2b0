/*
 * Feeds an adapter view one identical slot per entry of DrumSetup.KIT_PARAM_NAMES. A slot carries
 * no data but its position, and each one is drawn with the same normal drum background.
 */
package com.sec.musicstudio.instrument;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource.DrumSetup;

/**
 * The empty pad slots shown under the electric drum patches on the reorder screen, one per pad.
 */
public class DrumSlotAdapter extends BaseAdapter {
    private final Context context;
    private final Activity activity;

    public DrumSlotAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The slot count follows the kit parameter name table, so a name added there adds a slot.
        return DrumSetup.KIT_PARAM_NAMES.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing view is inflated; a recycled one is reused as it is.
            convertView = activity.getLayoutInflater().inflate(R.layout.drum_elec_change_order_slot, parent, false);
        }
        // The background is set on every call, recycled views included, so each slot looks the
        // same.
        convertView.setBackground(context.getDrawable(R.drawable.sc_ic_drum_normal));
        return convertView;
    }
}
