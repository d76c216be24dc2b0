/*
 * Holds the title view of a group header row, stored as the view's tag.
 */
package com.sec.musicstudio.multitrackrecorder.fileimport;

import android.widget.TextView;

class HeaderViewHolder {
    TextView titleView;
}
