/*
 * Adapts a list of Integer menu codes into popup rows. Each code picks its label from labels,
 * where codes 0, 1 and 2 are mapped, and also serves as the row id. icons maps the same three
 * codes to drawables. getView reuses a recycled row when one is given and sets every visible
 * property on each call, so no state leaks between positions.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class PopupMenuAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public static final SparseIntArray labels = new SparseIntArray();
	public static final SparseIntArray icons = new SparseIntArray();
	/**
	 * -1 matches no position, so no row is shown in gray unless this is changed.
	 */
	private int selectedIndex = -1;

	static {
		labels.append(0, R.string.load_daw);
		labels.append(1, R.string.new_project_title);
		labels.append(2, R.string.smartcomposer);

		icons.append(0, R.drawable.sc_ic_project_floating_02);
		icons.append(1, R.drawable.sc_ic_project_floating_01);
		icons.append(2, R.drawable.sc_ic_project_floating_03);
	}

	public PopupMenuAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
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
		// Items must be Integers, or the cast fails. For example, items [2, 0] give ids 2 and 0.
		return (Integer) items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = convertView;

		// A recycled row is updated in place, which is why text, color and background are all
		// reassigned below.
		if (convertView == null) {
			ret = View.inflate(context, R.layout.popup_textview, null);
		}

		final TextView label = (TextView) ret.findViewById(R.id.popup_text);

		label.setText(labels.get((Integer) items.get(position)));		
		// Scroll the TextView on selection so the whole text can be displayed.
		label.setSelected(false);
		label.setSelected(true);

		if (selectedIndex == position) {
			label.setTextColor(Color.GRAY);
		} else {
			label.setTextColor(ret.getResources().getColor(
					R.color.list_textitem_color));
		}
		
		// With three rows: position 0 gets top, 1 middle, 2 bottom. With two rows: 0 top and 1
		// bottom. A single row gets the single background.
		if(position == 0){
			if(getCount()>1){
				ret.setBackgroundResource(R.drawable.edit_item_bg_top);
			}else{
				ret.setBackgroundResource(R.drawable.edit_item_bg_single);
			}
		}else if(position == getCount()-1){
			ret.setBackgroundResource(R.drawable.edit_item_bg_bottom);
		}else{
			ret.setBackgroundResource(R.drawable.edit_item_bg_mid);
		}
		
		return ret;
	}
}
