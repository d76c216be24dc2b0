/*
 * Caches the three views of one InstrumentAdapter row, stored as its tag.
 */
package com.sec.musicstudio.common;

import android.widget.ImageView;
import android.widget.TextView;

class InstrumentViewHolder {
    ImageView iconView;
    TextView nameView;
    ImageView borderView;
}
