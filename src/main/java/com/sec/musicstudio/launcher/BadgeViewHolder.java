package com.sec.musicstudio.launcher;

import android.widget.ImageView;

/**
 * Holds an icon view and a badge view.
 */
public class BadgeViewHolder {
    /**
     * Public fields with no logic; both are null until assigned.
     */
    public ImageView icon;
    public ImageView badge;
}
