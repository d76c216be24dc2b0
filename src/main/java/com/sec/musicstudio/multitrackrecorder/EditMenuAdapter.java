/*
 * Feeds a popup list of edit commands in which each item is an Integer command code. The code is
 * looked up in the static labelResIds table to get the row text, and the row's position picks a
 * top, middle, bottom or single background. The caller's list is copied when the adapter is built,
 * and getItemId returns the code itself, so a click handler can act on the id rather than on the
 * position.
 */
package com.sec.musicstudio.multitrackrecorder;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sec.musicstudio.R;

import java.util.ArrayList;

public class EditMenuAdapter extends BaseAdapter {
    /**
     * Maps a command code to its string resource, with codes 0 to 12; getView reads only this
     * table. iconResIds uses the same codes but has no entry for 9, and SparseIntArray.get on a
     * missing key returns 0.
     */
    public static final SparseIntArray labelResIds = new SparseIntArray();
    public static final SparseIntArray iconResIds = new SparseIntArray();

    static {
        labelResIds.append(0, R.string.select_all);
        labelResIds.append(1, R.string.paste);
        labelResIds.append(2, R.string.copy);
        labelResIds.append(3, R.string.move);
        labelResIds.append(4, R.string.cut);
        labelResIds.append(5, R.string.erase);
        labelResIds.append(6, R.string.split);
        labelResIds.append(7, R.string.rename);
        labelResIds.append(8, R.string.tts_loop);
        labelResIds.append(12, R.string.mute);
        labelResIds.append(9, R.string.select_all_regions);
        labelResIds.append(10, R.string.edit);
        labelResIds.append(11, R.string.merge);

        iconResIds.append(0, R.drawable.mtr_fab_copy);
        iconResIds.append(1, R.drawable.mtr_fab_paste);
        iconResIds.append(2, R.drawable.mtr_fab_copy);
        iconResIds.append(3, R.drawable.mtr_fab_copy);
        iconResIds.append(4, R.drawable.mtr_fab_cut);
        iconResIds.append(5, R.drawable.mtr_fab_erase);
        iconResIds.append(6, R.drawable.mtr_fab_split);
        iconResIds.append(7, R.drawable.mtr_fab_rename);
        iconResIds.append(8, R.drawable.lb_ic_loop);
        iconResIds.append(12, R.drawable.mtr_fab_copy);
        iconResIds.append(10, R.drawable.mtr_fab_edit);
        iconResIds.append(11, R.drawable.mtr_fab_merge);
    }

    private final Context context;
    /**
     * Holds Integer command codes; getItemId and getView cast each element to Integer, so an
     * element of any other type throws ClassCastException.
     */
    private ArrayList items = new ArrayList();
    /**
     * Position that getView draws in gray; -1 matches no row.
     */
    private int selectedPosition = -1;

    public EditMenuAdapter(Context context, ArrayList data) {
        this.context = context;
        // Copies the element references so later changes to the caller's list do not change what
        // the adapter shows.
        items.clear();
        items.addAll(data);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        return items.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The command code doubles as the row id: an item 5 (erase) at position 2 gives id 5.
        return (Integer) items.get(index);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.popup_textview, null);
        }
        final TextView textView = (TextView) convertView.findViewById(R.id.popup_text);
        // Each code must be a key in labelResIds, because a missing key yields resource id 0.
        textView.setText(labelResIds.get((Integer) items.get(position)));
        // Clearing and then setting the selected state makes a recycled row apply it again instead
        // of keeping the state it had before.
        textView.setSelected(false);
        textView.setSelected(true);
        if (selectedPosition == position) {
            textView.setTextColor(Color.GRAY);
        } else {
            textView.setTextColor(convertView.getResources().getColor(
                    R.color.list_textitem_color));

        }

        // With three items, position 0 gets the top background, 1 the middle and 2 the bottom;
        // with one item, position 0 gets the single background instead.
        if (position == 0) {
            if (getCount() > 1)
                convertView.setBackgroundResource(R.drawable.edit_item_bg_top);
            else
                convertView.setBackgroundResource(R.drawable.edit_item_bg_single);
        } else if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.edit_item_bg_bottom);
        } else {
            convertView.setBackgroundResource(R.drawable.edit_item_bg_mid);
        }

        return convertView;
    }
}
