/*
 * Caches the four views of one file row so bindView can fill them without looking them up again.
 * It is stored as the row view's tag.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

class ImportFileViewHolder {
    final ImportFileListAdapter owner;
    TextView nameView;
    TextView subtextView;
    RadioButton checkBox;
    ImageView iconView;

    ImportFileViewHolder(ImportFileListAdapter owner) {
        this.owner = owner;
    }
}
