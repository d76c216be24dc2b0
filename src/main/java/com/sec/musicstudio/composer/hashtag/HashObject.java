/*
 * A one-line, centered, white text tile that shows "#" and a Tag's label, and keeps the tag's id
 * for the selection listeners. Its selected flag lives in its own field, and setSelected repaints
 * the background in one of two colors.
 */
package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.sec.musicstudio.composer.model2.Tag;

/**
 * One hash tag tile of HashViewLayout. A tap toggles it; the layout hands the change to its
 * selection listeners.
 */
public class HashObject extends TextView {
    private final int hashId;
    private boolean selected = false;

    public HashObject(Context context, Tag tag) {
        super(context);
        hashId = tag.getId();
        setText("#" + context.getString(tag.labelRes));
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
    }

    public int gethashId() {
        return hashId;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // With no call to super, View's own selected state is left unchanged.
        this.selected = selected;
        setBackgroundColor(selected ? Color.parseColor("#3d8ee8") : Color.parseColor("#2b4057"));
    }
}
