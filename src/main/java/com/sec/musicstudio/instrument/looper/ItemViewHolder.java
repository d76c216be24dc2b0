/*
 * Caches a sample row's child views so binding avoids repeated lookups.
 */
package com.sec.musicstudio.instrument.looper;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView title;
    ImageView deleteButton;
    ImageView equalizerIcon;
}
