/*
 * Caches one sidebar row's label and icon views; stored as that row's tag.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.ImageView;
import android.widget.TextView;

class SidebarViewHolder {
    final SidebarAdapter owner;

    TextView label;
    ImageView icon;

    SidebarViewHolder(SidebarAdapter owner) {
        this.owner = owner;
    }
}
