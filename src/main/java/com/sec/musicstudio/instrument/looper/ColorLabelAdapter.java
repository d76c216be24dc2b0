/*
 * Backs a list or spinner with color-and-label rows. Each row's circle icon and text are tinted
 * with the item's color, and the item's label is shown as the text. The adapter keeps its own
 * list, filled from the given data when it is constructed.
 */
package com.sec.musicstudio.instrument.looper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

class ColorLabelAdapter extends BaseAdapter {
    ArrayList<ColorLabelItem> items = new ArrayList<>();

    private Context context;


    public ColorLabelAdapter(Context context, ArrayList<ColorLabelItem> data) {
        this.context = context;
        items.clear();
        // Copies the caller's elements into this adapter's own list, so later changes to the
        // caller's list do not reach the adapter.
        items.addAll(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Ids are just positions, so they are not stable if the list changes.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated views and only its color and text are reset below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.looper_group_select_spinner_item, null);
        }

        ColorLabelItem data = items.get(position);


        if (data != null) {

            ImageView imageView = (ImageView) convertView.findViewById(R.id.circle);
            // The stored color is a resource id, so it is resolved through the resources each time
            // a row is bound.
            imageView.setColorFilter(context.getResources().getColor(data.getColor()));

            CheckedTextView textView = (CheckedTextView) convertView.findViewById(R.id.text1);
            textView.setText(data.getLabel());
            textView.setTextColor(context.getResources().getColor(data.getColor()));
        }
        return convertView;
    }
}
