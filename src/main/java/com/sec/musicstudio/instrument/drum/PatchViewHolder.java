/*
 * Holds the three child views of a patch cell so recycled cells skip the lookups.
 */
package com.sec.musicstudio.instrument.drum;

import android.widget.ImageView;
import android.widget.TextView;

class PatchViewHolder {
    public ImageView icon;

    public ElectronicPatch patch;

    public TextView label;
}
