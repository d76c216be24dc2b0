/*
 * Binds font cursor rows into list items that show a name, a radio button and a download icon.
 * newView inflates each item and stores a FontViewHolder as its tag, and bindView reuses that
 * holder. A row is checked when its _font_name equals the name of the activity's current font, and
 * the download icon shows when _installed is not 1.
 */
package com.sec.musicstudio.instrument.keyboard;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sec.musicstudio.R;
import com.sec.musicstudio.resource2.FontManager;
import com.sec.musicstudio.resource2.KitItemInfo;

class SoundFontCursorAdapter extends CursorAdapter {
    final KeyboardSoundSelectFragment fragment;

    /**
     * The caller passes flags 0, which sets neither auto-requery nor a content observer.
     */
    public SoundFontCursorAdapter(KeyboardSoundSelectFragment fragment, Context context, Cursor c, int flags) {
        super(context, c, flags);
        this.fragment = fragment;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        FontViewHolder holder = (FontViewHolder) view.getTag();
        String fontName = cursor.getString(cursor.getColumnIndex("_font_name"));
        holder.fontNameText.setText(fontName);
        int fontId = ((KeyboardActivity) fragment.getActivity()).getFontId();
        KitItemInfo info = FontManager.getInstance().findFontById(fontId);
        // If the current font id is unknown, the radio keeps whatever state the recycled view last
        // had.
        if (info != null) {
            // Rows are matched by name, not id, so two fonts with the same name would both appear
            // checked.
            boolean isChecked = info.getName().equals(fontName);
            holder.checkButton.setChecked(isChecked);
        }
        boolean isInstalled = cursor.getInt(cursor.getColumnIndex("_installed")) == 1 ? true : false;
        if (isInstalled) {
            holder.downloadIcon.setVisibility(View.GONE);
        } else {
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        FontViewHolder holder = new FontViewHolder();
        View view = View.inflate(context, R.layout.keyboard_sound_list_item_view, null);
        holder.checkButton = (RadioButton) view.findViewById(R.id.font_check);
        holder.fontNameText = (TextView) view.findViewById(R.id.font_name);
        holder.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
        view.setTag(holder);
        return view;
    }
}
