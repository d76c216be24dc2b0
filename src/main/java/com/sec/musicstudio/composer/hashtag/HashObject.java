package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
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
        this.selected = selected;
        setAlpha(selected ? 1f : 0.6f);
    }
}
