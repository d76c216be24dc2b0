/*
 * Fills permission rows, each with a label and an icon taken from the same index of two parallel
 * lists. Rows are recycled: a new row is inflated once and its views are cached in a holder stored
 * as the view's tag, so reused rows skip the lookups.
 */
package com.sec.musicstudio.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class PermissionItemAdapter extends ArrayAdapter {

	private final ArrayList labels;
	private final ArrayList icons;
	private Context context;
	
	public PermissionItemAdapter(Context context, int resValue,ArrayList labels, ArrayList icons) {
		// The row count comes from labels, so icons needs at least as many entries or get throws
		// for the extra positions.
		super(context, resValue,labels);
		this.context = context;
		this.labels = labels;
		this.icons = icons;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		PermissionItemHolder itemHolder = null;

		if (convertView == null) {			
			convertView = inflater.inflate(R.layout.permission_item, parent, false);
			itemHolder = new PermissionItemHolder();
			
			itemHolder.icon = (ImageView) convertView.findViewById(R.id.imageView);
			itemHolder.label = (TextView) convertView.findViewById(R.id.textView);
			convertView.setTag(itemHolder);
		} else {
			// A recycled view always carries the holder set when it was first inflated here.
			itemHolder = (PermissionItemHolder) convertView.getTag();
		}

		itemHolder.label.setText((CharSequence)labels.get(position));

		itemHolder.icon.setImageDrawable((Drawable)icons.get(position));

		return convertView;
	}


}
