/*
 * Caches the three views of one SapaAppListAdapter row, stored as the row's tag.
 */
package com.sec.musicstudio.common;

import android.widget.ImageView;
import android.widget.TextView;

class AppItemViewHolder {
    ImageView iconView;
    TextView nameView;
    ImageView borderView;
}
