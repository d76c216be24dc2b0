package com.sec.musicstudio.composer.hashtag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.sec.musicstudio.composer.model.PackInfo;

/**
 * Pack icon of one row of the pack list. The name is read out as its description.
 */
public class PackView extends AppCompatImageView {

    public PackView(Context context) {
        super(context);
    }

    public PackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPack(PackInfo pack, Drawable icon) {
        setImageDrawable(icon);
        setContentDescription(pack.getName());
    }
}
