/*
 * Lists preset instruments other than the current one and "AnalogSyntheszier". populate fills the
 * list of InstrumentItem entries, and getView renders each one in a recycled row layout.
 * getInstrumentIdAt maps a tapped position back to its instrument name.
 */
package com.sec.musicstudio.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.common.instrument.Instrument;
import com.sec.musicstudio.common.instrument.InstrumentRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InstrumentAdapter extends BaseAdapter {

    private Context context;
    private List items = new ArrayList();

	/**
	 * The context must be an Activity, since getView casts it in order to inflate rows.
	 */
	public InstrumentAdapter(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when none is recycled. The holder stored as the tag saves
        // repeated findViewById calls on reuse.
        if ( convertView == null ) {
        	InstrumentViewHolder holder;
        	holder = new InstrumentViewHolder();
        	
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.app_one_item, null);
        	
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_one_item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_one_item_name);
            holder.borderView = (ImageView) convertView.findViewById(R.id.app_one_item_border);

            convertView.setTag(holder);
        }
        
        InstrumentViewHolder holder = (InstrumentViewHolder)convertView.getTag();
        holder.iconView.setImageDrawable(((InstrumentItem)items.get(position)).icon);
        holder.nameView.setText(((InstrumentItem)items.get(position)).label);
        
        // Only the first seven rows, positions 0 to 6, show the border.
        if (position > 6) {
        	holder.borderView.setVisibility(View.GONE);
        } else {
        	holder.borderView.setVisibility(View.VISIBLE);
        }

        return convertView;
	}
	
	/**
	 * Clears and refills the list in registry order. Entries are compared by getName, so
	 * currentInstId must be an instrument name. An attached view needs notifyDataSetChanged
	 * afterwards, because this only rewrites the list.
	 */
	public void populate(String currentInstId) {
    	items.clear();
		Collection instruments = InstrumentRegistry.getAllPresetInstruments();
		for(Object obj : instruments) {
			Instrument instrument = (Instrument)obj;
			if (!instrument.getName().equals("AnalogSyntheszier")
				&& !instrument.getName().equals(currentInstId)) {
				items.add(new InstrumentItem(instrument.getName(),
					instrument.getIcon(context),
					instrument.getTitle(context))
				);
			}
		}
    }
	
	/**
	 * Returns the instrument name stored as the item's id.
	 */
	public String getInstrumentIdAt(int position) {
		return ((InstrumentItem)items.get(position)).instrumentId;
	}
}
