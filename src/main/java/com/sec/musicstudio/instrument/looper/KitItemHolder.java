package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a kit row's child views and the row's item type.
 */
public class KitItemHolder
{
    public CheckBox checkBox;
    public ImageView iconView;
    public TextView titleView;
    public ImageView downloadView;
    public ImageView equalizerView;
    public int itemType;
    public View iconDimView;
    public ImageView playView;
}
