/*
 * Holds the name and check box of a track row, stored as the row view's tag.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.CheckBox;
import android.widget.TextView;

class TrackViewHolder {
    TextView nameText;
    CheckBox checkBox;
}
