/*
 * Feeds the category grid, one entry per id in the fragment's categoryIds, fetched from
 * FontManager in the constructor and kept in that order. getView inflates or reuses a cell and
 * stamps it with its category id. It marks the cell selected when that id equals the fragment's
 * selectedCategory. A font cursor is opened only to check that it is non-null, then closed at
 * once.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.InstrumentCategory;

import java.util.ArrayList;

public class SoundModuleCategoryAdapter extends BaseAdapter {

    private Context context;
    final KeyboardSoundSelectFragment fragment;
    /**
     * Raw list of the categories; getView casts each element to InstrumentCategory and calls
     * getId, so every entry must be non-null.
     */
    private ArrayList categories;

    public SoundModuleCategoryAdapter(KeyboardSoundSelectFragment keyboardsoundselectfragment, Context context) {
        super();
        this.fragment = keyboardsoundselectfragment;
        this.context = context;
        categories = new ArrayList();
        int length = keyboardsoundselectfragment.categoryIds.length;
        for (int i = 0; i < length; i++) {
            categories.add(FontManager.getInstance().getCategory(keyboardsoundselectfragment.categoryIds[i]));
        }
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the item id.
        return id;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = View.inflate(context, R.layout.keyboard_sound_category_item_view, null);
        } else {
            view = convertView;
        }

        // A view that is not a SoundModuleCategoryItem is returned without being bound.
        if (view instanceof SoundModuleCategoryItem) {

            ((SoundModuleCategoryItem) view).setCategory(((InstrumentCategory) categories.get(position)).getId());
            int temp = ((SoundModuleCategoryItem) view).getCategory();
            Cursor cursor = FontManager.getInstance().getFontCursor(temp);
            boolean isSelect = false;
            if (fragment.selectedCategory == temp) {
                isSelect = true;
            }
            // With a null cursor the selected state is left alone, so a recycled cell keeps the
            // state it last had.
            if (cursor == null) {
            } else {
                ((SoundModuleCategoryItem) view).setSelectItem(isSelect);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        return view;
    }
}
