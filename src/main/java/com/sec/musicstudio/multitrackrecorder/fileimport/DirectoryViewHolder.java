/*
 * Caches the name, item-count subtext and icon views of a directory row so the row can be reused.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.TextView;

class DirectoryViewHolder {
    TextView subtext;
    TextView name;
    ImageView icon;
}
