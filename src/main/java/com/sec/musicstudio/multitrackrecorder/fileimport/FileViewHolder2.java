/*
 * Holds the views of a file row so recycled views need no repeated lookups.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class FileViewHolder2 {
    TextView subtextView;
    TextView nameView;
    ImageView iconView;
    RadioButton selectRadio;
}
