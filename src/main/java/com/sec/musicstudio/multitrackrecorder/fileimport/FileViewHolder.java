/*
 * Caches the name, size subtext, icon and radio selection views of a file row so the row can be
 * reused.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class FileViewHolder {
    TextView subtext;
    TextView name;
    ImageView icon;
    RadioButton selectBox;
}
