/*
 * Shows a pack as a text view: the pack's name as text, with its icon as a square drawable on the
 * left.
 */
package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.sec.musicstudio.composer.model.PackInfo;

/**
 * A pack of the pack list: its icon and its name.
 */
public class PackView extends AppCompatTextView {

    public PackView(Context context) {
        super(context);
    }

    public PackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPack(PackInfo pack, Drawable icon) {
        setText(pack.getName());
        if (icon != null) {
            // 40 dp in pixels; for example, a density of 2.0 gives 80 px.
            int size = Math.round(40 * getResources().getDisplayMetrics().density);
            // setCompoundDrawables draws with the bounds already set.
            icon.setBounds(0, 0, size, size);
        }
        // A null icon clears any icon left from an earlier pack.
        setCompoundDrawables(icon, null, null, null);
    }
}
