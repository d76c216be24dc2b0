package com.sec.musicstudio.instrument.looper;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a kit row's child views and the row's list position.
 */
public class KitItemHolder
{
    public CheckBox checkBox;
    public ImageView icon;
    public TextView title;
    public ImageView statusIcon;
    public ImageView actionIcon;
    public int position;
    public View view;
    public ImageView playIcon;
}
